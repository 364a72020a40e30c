/*
 * Dismisses the update dialog for the later choice and does nothing else, so the app keeps running
 * on its current version.
 */
package com.renlelor.pack;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    LaterClickListener(final VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
