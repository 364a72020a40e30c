/*
 * Calls the activity's loadPage on every click of the view this listener is attached to.
 */
package com.renlelor.pack.mypage.notice;

import android.view.View;

final class EventLoadMoreClickListener implements View.OnClickListener {

	final EventBoardActivity activity;

	EventLoadMoreClickListener(EventBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadPage();
	}
}
