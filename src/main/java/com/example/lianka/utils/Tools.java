package com.example.lianka.utils;

import java.util.Locale;

/**
 * Formatting shared by the upload screens.
 */
public class Tools {

    /** A transfer speed such as "12.5 KB/s" from bytes moved in the given milliseconds. */
    public static String formatSpeed(long bytes, long ms) {
        double perSecond = ms <= 0 ? 0 : bytes * 1000.0 / ms;
        if (perSecond >= 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f MB/s", perSecond / (1024 * 1024));
        }
        if (perSecond >= 1024) {
            return String.format(Locale.ROOT, "%.1f KB/s", perSecond / 1024);
        }
        return String.format(Locale.ROOT, "%.0f B/s", perSecond);
    }
}
