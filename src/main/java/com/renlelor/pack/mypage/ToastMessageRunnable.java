/*
 * Shows a server-supplied message as a long toast using the task's context. DeleteMemberTask posts
 * it to the UI thread.
 */
package com.renlelor.pack.mypage;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable
{
	final DeleteMemberTask task;
	private final String message;
	
	ToastMessageRunnable(DeleteMemberTask task, String message)
	{
		this.task = task;
		this.message = message;
	}
	
	public final void run()
	{
		Toast.makeText(this.task.context, this.message, Toast.LENGTH_LONG).show();
	}
}
