/*
 * Static helpers over the telephony service and build info: whether a SIM is present, the line
 * number rewritten to domestic digits, and the URL-encoded device model.
 */
package com.renlelor.android.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public enum Telephony {

    INSTANCE;

    public static boolean hasSim(Context context) {
        // True for every SIM state other than absent, including unknown or locked states.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    // Returns the line number in domestic form without "+" and "-".
    public static String getPhoneNumber(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service yields an empty string, while a null line number passes through
        // unchanged and is returned as null.
        String phoneNumber = telephony != null ? telephony.getLine1Number() : "";

        if (TextUtils.isEmpty(phoneNumber) == false) {
            // For example, "+821012345678" becomes "01012345678", and "+8201012345678" becomes
            // "01012345678".
            if (phoneNumber.startsWith("+8210"))
                phoneNumber = phoneNumber.replace("+82", "0");
            else if (phoneNumber.startsWith("+82010"))
                phoneNumber = phoneNumber.replace("+82", "");

            // Any remaining plus signs and dashes are removed, so "010-1234-5678" becomes
            // "01012345678".
            if (phoneNumber.contains("+"))
                phoneNumber = phoneNumber.replace("+", "");
            if (phoneNumber.contains("-"))
                phoneNumber = phoneNumber.replace("-", "");
        }
        return phoneNumber;
    }

    public static String getEncodedModel() {
        String encoded = "";
        try {
            encoded = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
