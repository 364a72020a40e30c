/*
 * Tells whether a package is installed by asking the package manager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.renlelor.android.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A fixed package name checked through isInstalled.
     */
    public static boolean isOllehMarketInstalled(Context context) {
        return isInstalled(context, "com.kt.olleh.storefront");
    }
}
