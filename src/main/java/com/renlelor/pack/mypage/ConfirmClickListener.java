/*
 * Handles a dialog button by starting a DeleteMemberTask, whatever button was pressed, with the
 * profile activity as both owner and context.
 */
package com.renlelor.pack.mypage;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    ConfirmClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DeleteMemberTask(this.activity, this.activity).execute();
    }
}
