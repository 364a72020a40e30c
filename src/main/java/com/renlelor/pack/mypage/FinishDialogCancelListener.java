/*
 * Closes the profile activity when the dialog it is set on is cancelled, for example by the back
 * key, rather than by a button.
 */
package com.renlelor.pack.mypage;

import android.content.DialogInterface;

final class FinishDialogCancelListener implements DialogInterface.OnCancelListener {
    final ProfileActivity activity;

    FinishDialogCancelListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
