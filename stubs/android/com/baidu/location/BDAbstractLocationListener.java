// Stand-in for com.baidu.location's BDAbstractLocationListener (not served by any registry; Baidu's
// location SDK is a device service and is not rebuilt): receives the fixes a LocationClient hands
// out. The hot-spot and diagnostic callbacks are never made by the stand-in client.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
