/*
 * Opens TermsActivity on the usage-method page when clicked. WinningStatusActivity attaches it to
 * its donation button, so that button shows USE_METHOD, not RULES.
 */
package com.renlelor.pack.mypage;

import android.content.Intent;
import android.view.View;

final class TermsClickListener implements View.OnClickListener
{
	final WinningStatusActivity activity;
	
	TermsClickListener(WinningStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		final Intent intent = new Intent(this.activity.getApplicationContext(), TermsActivity.class);
		intent.putExtra("ActivityType", TermsType.USE_METHOD);
		this.activity.startActivity(intent);
	}
}
