/*
 * Determines which kind of network is currently connected by asking ConnectivityManager in a fixed
 * priority. Wi-Fi is checked first, then mobile (split into LTE versus any other subtype), then
 * WiMAX, which is checked only when the platform reports support for it. NONE is returned when no
 * check finds a connected network.
 */
package com.renlelor.android.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renlelor.android.common.PlatformUtils;

/**
 * <pre>
 *
 * </pre>
 *
 */
public final class NetworkUtils {

    // methods
    // ----------------------------------------------------------------------------------------

    /**
     * 지금 가용중인 네트워크 종류를 가져옴
     *
     * @param context
     *            Context
     * @return 가용 중인 네트워크 종류 (어느 것도 가용하지 않을 경우 {@link NetworkType#NONE}을
     *         반환함)
     */
    public static NetworkType getNetworkType(final Context context) {
        // NONE stays the result when no branch below finds a connected network, including when the
        // WiMAX check is skipped.
        NetworkType result = NetworkType.NONE;

        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifi = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo can return null for a type the device lacks, hence the null checks; since
        // Wi-Fi comes first, a device on both Wi-Fi and mobile reports WIFI.
        if (wifi != null && wifi.isConnected()) {
            result = NetworkType.WIFI;
        } else {
            final NetworkInfo mobile = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                // Only the LTE subtype is told apart; every other mobile subtype, such as HSPA,
                // maps to MOBILE.
                switch (mobile.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    result = NetworkType.LTE;
                    break;
                default:
                    result = NetworkType.MOBILE;
                    break;
                }
            } else if (PlatformUtils.supportsWimax()) {
                // Reached only when PlatformUtils reports WiMAX support and neither Wi-Fi nor
                // mobile is connected.
                final NetworkInfo wimax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                if (wimax != null && wimax.isConnected()) {
                    result = NetworkType.WIMAX;
                }
            }
        }

        return result;
    }
}
