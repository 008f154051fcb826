package com.example.lianka;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class Utils {

    /** The width of the activity's display in pixels. */
    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
