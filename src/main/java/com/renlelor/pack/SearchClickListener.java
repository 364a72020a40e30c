package com.renlelor.pack;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.search.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
	final PopupListFragment activity;

	SearchClickListener(final PopupListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.context, SearchActivity.class);

		// Opens search through the fragment's start method.
		this.activity.startActivity(intent);
	}
}
