/*
 * Opens PromoteActivity from the fragment when the recommend button in the title bar is tapped.
 */
package com.renlelor.pack;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.mypage.PromoteActivity;

final class PromoteClickListener implements View.OnClickListener {
	final PopupListFragment fragment;

	PromoteClickListener(final PopupListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.fragment.context, PromoteActivity.class);

		this.fragment.startActivity(intent);
	}
}
