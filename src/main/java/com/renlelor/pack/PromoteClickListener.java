package com.renlelor.pack;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.mypage.PromoteActivity;

final class PromoteClickListener implements View.OnClickListener {
	final PopupListFragment activity;

	PromoteClickListener(final PopupListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.context, PromoteActivity.class);

		// Starts the promote screen from the hosting fragment.
		this.activity.startActivity(intent);
	}
}
