/*
 * Saves an account id under its market id in a private preferences file, replacing any earlier
 * value for that market.
 */
package com.renlelor.android.common;

import android.content.Context;

public final class MarketPrefs {

    public static void saveAccountId(Context context, String marketId, String accountId) {
        context.getSharedPreferences("market", Context.MODE_PRIVATE).edit().putString(marketId, accountId).commit();
    }
}
