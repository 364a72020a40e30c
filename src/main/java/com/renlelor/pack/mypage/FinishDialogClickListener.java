/*
 * Finishes the profile activity when any button of the dialog it is attached to is pressed,
 * whatever the button index.
 */
package com.renlelor.pack.mypage;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    FinishDialogClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
