/*
 * Starts a new MoreLoadTask on each footer tap. A new instance is needed because an AsyncTask can
 * execute only once.
 */
package com.renlelor.pack;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final PopupListFragment fragment;

	FooterClickListener(final PopupListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new MoreLoadTask(this.fragment, this.fragment.context).execute();
	}
}
