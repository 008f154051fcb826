package com.example.lianka;

import android.app.Application;

import com.example.lianka.service.LocationService;

/**
 * The app's Application, registered in the manifest: it holds the location service that the
 * home page asks for the city.
 */
public class AppApplication extends Application {

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        locationService = new LocationService(getApplicationContext());
    }
}
