package com.renlelor.pack.mypage;

import android.view.View;

/**
 * Starts a server check of the nickname currently typed in the profile screen.
 */
final class NicknameCheckListener implements View.OnClickListener {
    final ProfileActivity activity;

    NicknameCheckListener(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }

    @Override
    public final void onClick(View paramView) {
        new NicknameCheckTask(this.activity, this.activity, (byte) 0).execute(new Void[0]);
    }
}
