package com.renlelor.pack.mypage;

import android.content.DialogInterface;

/**
 * Closes the profile screen when the dialog is cancelled too, so a dismissed dialog behaves like
 * its button.
 */
final class FinishDialogCancelListener implements DialogInterface.OnCancelListener {
    final ProfileActivity activity;

    FinishDialogCancelListener(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
