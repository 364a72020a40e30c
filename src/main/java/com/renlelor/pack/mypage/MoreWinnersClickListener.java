/*
 * Click handler that starts a fresh ThirdWinnersTask on every click, reusing the activity and
 * context of the WinningStatusTask that created it.
 */
package com.renlelor.pack.mypage;

import android.view.View;

final class MoreWinnersClickListener implements View.OnClickListener {
	final WinningStatusTask task;
	
	MoreWinnersClickListener(WinningStatusTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		new ThirdWinnersTask(task.activity, task.context).execute();
	}
	
}
