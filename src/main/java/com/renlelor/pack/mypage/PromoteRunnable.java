/*
 * Runs on a worker thread and only posts ClipboardCopyRunnable to the activity's UI thread.
 */
package com.renlelor.pack.mypage;

final class PromoteRunnable implements Runnable
{
	final PromoteActivity activity;

	PromoteRunnable(PromoteActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		this.activity.runOnUiThread(new ClipboardCopyRunnable(this));
	}
}
