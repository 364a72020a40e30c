/*
 * Opens the market listing and then finishes the activity. The server-given package name is used
 * when it is non-empty; otherwise the app's own package name is used.
 */
package com.renlelor.pack;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.renlelor.android.common.MarketUtils;

final class UpdateNowClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    UpdateNowClickListener(final VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        MarketUtils.openMarket(this.task.activity, !TextUtils.isEmpty(this.task.packageName) ? this.task.packageName
                : this.task.activity.getPackageName());
        this.task.activity.finish();
    }
}
