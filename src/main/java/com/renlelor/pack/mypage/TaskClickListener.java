/*
 * Click handler that starts a ProfileSaveTask, with the profile activity serving as both owner and
 * context.
 */
package com.renlelor.pack.mypage;

import android.view.View;

final class TaskClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    TaskClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ProfileSaveTask(this.activity, this.activity).execute();
    }
}
