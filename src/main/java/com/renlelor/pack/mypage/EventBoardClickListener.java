/*
 * Opens the event board screen on click. WinningStatusActivity attaches it to its event board
 * button, and the activity itself starts the intent.
 */
package com.renlelor.pack.mypage;

import android.content.Intent;
import android.view.View;

import com.renlelor.pack.mypage.notice.EventBoardActivity;

final class EventBoardClickListener implements View.OnClickListener
{
	final WinningStatusActivity activity;
	
	EventBoardClickListener(WinningStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		// 1. EventBoardActivity 이동
		final Intent intent = new Intent(activity.getApplicationContext(), EventBoardActivity.class);
		activity.startActivity(intent);
	}
}
