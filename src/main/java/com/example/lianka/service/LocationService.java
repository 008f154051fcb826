/*
 * Wraps a single Baidu LocationClient. The constructor applies the cached default option, and
 * listeners are added or removed around start and stop. setLocationOption swaps the option by
 * first stopping a running client, so the caller then restarts it with start.
 */
package com.example.lianka.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: the app's one Baidu LocationClient, shared through AppApplication.locationService.
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        // The client gets the default option at once, so start works without any earlier
        // setLocationOption call.
        client.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused with false and nothing is registered.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Takes effect from the next start. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // A running client is stopped here and not restarted, so the caller must call start again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /** High accuracy, Baidu coordinates, one fix, with the address (city and district). */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and cached, so every later call returns the same object,
        // including the one the constructor applied.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType(Utils.CoorType_BD09LL);
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public void start() {
        // The isStarted guards make repeated start or stop calls do nothing.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
