/*
 * Click handler that starts a NicknameCheckTask, with the profile activity serving as both the
 * task's owner and its context.
 */
package com.renlelor.pack.mypage;

import android.view.View;

final class NicknameCheckListener implements View.OnClickListener {
    final ProfileActivity activity;

    NicknameCheckListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new NicknameCheckTask(this.activity, this.activity).execute();
    }
}
