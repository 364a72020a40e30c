/*
 * Opens the terms screen in rules mode after first recording, through
 * ProfileActivity.markRulesRead, that the rules were viewed.
 */
package com.renlelor.pack.mypage;

import android.content.Intent;
import android.view.View;

final class RulesClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    RulesClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.markRulesRead(activity);

        Intent intent = new Intent(activity.getApplicationContext(), TermsActivity.class);
        // ActivityType tells TermsActivity which terms to show.
        intent.putExtra("ActivityType", TermsType.RULES);
        activity.startActivity(intent);
    }
}
