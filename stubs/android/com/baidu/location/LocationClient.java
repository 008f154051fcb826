// Stand-in for com.baidu.location's LocationClient (not served by any registry; Baidu's location SDK
// is a device service and is not rebuilt): keeps the registered listeners, and start() or
// requestLocation() hands each of them one BDLocation on the main thread, built from the Java
// system property baidu.location ("latitude,longitude,province,city,district,street,address",
// default a spot in Shanghai). There is no periodic scanning: one fix per call.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String DEFAULT_SETTING =
            "31.2304,121.4737,上海市,上海市,黄浦区,南京东路,上海市黄浦区南京东路1号";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts the client and hands out one fix; does nothing when already started. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        deliver();
    }

    /** Stops the client; fixes not yet handed out are dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Hands out one more fix while started. */
    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        final BDLocation location = BDLocation.fromSetting(
                System.getProperty("baidu.location", DEFAULT_SETTING), option.isNeedAddress);
        mainHandler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
