/*
 * On click, asks the activity's PriceManager to refresh the price, then starts a new
 * WinningStatusTask to reload the status screen.
 */
package com.renlelor.pack.mypage;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	final WinningStatusActivity activity;

	RefreshClickListener(WinningStatusActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		this.activity.winningManager.refreshPrice();
		
		new WinningStatusTask(this.activity, this.activity).execute();
	}
}
