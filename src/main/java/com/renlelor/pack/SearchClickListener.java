/*
 * Opens SearchActivity when the search button in the title bar is tapped.
 */
package com.renlelor.pack;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.search.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
	final PopupListFragment fragment;

	SearchClickListener(final PopupListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.fragment.context, SearchActivity.class);

		this.fragment.startActivity(intent);
	}
}
