/*
 * Opens TermsActivity when the usage-info button in the title bar is tapped. It passes
 * TermsType.USE_METHOD under the extra key ActivityType, which selects the page to show.
 */
package com.renlelor.pack;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.mypage.TermsActivity;
import com.renlelor.pack.mypage.TermsType;

final class TermsClickListener implements View.OnClickListener {
	final PopupListFragment fragment;

	TermsClickListener(final PopupListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.fragment.context, TermsActivity.class);

		intent.putExtra("ActivityType", TermsType.USE_METHOD);
		this.fragment.startActivity(intent);
	}
}
