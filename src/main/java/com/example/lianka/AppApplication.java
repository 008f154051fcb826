package com.example.lianka;

import android.app.Application;

/**
 * The app's Application, registered in the manifest.
 */
public class AppApplication extends Application {
}
