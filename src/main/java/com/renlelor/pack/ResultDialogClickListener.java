/*
 * Dismisses the result dialog and then finishes the draw activity, reached through the task, so
 * either result dialog ends the draw screen.
 */
package com.renlelor.pack;

import android.content.DialogInterface;

final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    final DrawLotteryTask task;

    ResultDialogClickListener(final DrawLotteryTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.task.activity.finish();
    }
}
