package com.renlelor.pack.mypage;

import android.view.View;

/**
 * Starts a background save of the profile screen's data.
 */
final class TaskClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    TaskClickListener(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }

    @Override
    public final void onClick(View paramView) {
        new ProfileSaveTask(this.activity, this.activity).execute(new Void[0]);
    }
}
