// Stand-in for Google's push registration (GCM), a sign-in-like service no registry serves: this
// device never registers here, so it has no registration id.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
    }
}
