package com.renlelor.android.common;

import android.os.Build;

/**
 * Each check compares the running SDK level with the first level that has the feature.
 */
public final class PlatformUtils {

    // HttpURLConnection reuses pooled connections reliably from Froyo on.
    public static boolean supportsHttpKeepAlive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    // ConnectivityManager.TYPE_WIMAX exists from Froyo on.
    public static boolean supportsWimax() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    // Display.getSize exists from Honeycomb MR2 on.
    public static boolean hasSizeApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    // The unknown sources option is on the security screen from Ice Cream Sandwich on.
    public static boolean usesSecuritySettings() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
