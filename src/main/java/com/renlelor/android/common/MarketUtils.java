package com.renlelor.android.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketUtils {

    public static void openMarket(Context context, String packageName) {
        // Throws ActivityNotFoundException when no installed app handles market links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
