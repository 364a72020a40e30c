package com.renlelor.pack;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final PopupListFragment activity;

	FooterClickListener(final PopupListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Loads the next page on demand, the same task that scrolling to the bottom starts.
		MoreLoadTask task = new MoreLoadTask(this.activity, this.activity.context);

		task.execute();
	}
}
