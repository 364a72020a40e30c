package com.renlelor.pack.mypage;

import android.content.Intent;
import android.view.View;

/**
 * Opens the terms screen showing the rules.
 */
final class RulesClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    RulesClickListener(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Called on the activity before the terms screen is started.
        ProfileActivity.markRulesRead(activity);

        Intent localIntent = new Intent(activity.getApplicationContext(), TermsActivity.class);
        localIntent.putExtra("ActivityType", TermsType.RULES);
        activity.startActivity(localIntent);
    }
}
