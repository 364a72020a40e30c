/*
 * Shows a fixed network-failure toast. DeleteMemberTask posts it to the UI thread on IO or JSON
 * errors.
 */
package com.renlelor.pack.mypage;

import android.widget.Toast;

final class NetworkErrorToastRunnable implements Runnable
{
	final DeleteMemberTask task;
	
	NetworkErrorToastRunnable(DeleteMemberTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		Toast.makeText(this.task.context, "통신에 실패하였습니다. 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
	}
}
