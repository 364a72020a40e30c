/*
 * Shows a server message as a long toast; the receiver posts it to its static handler so that it
 * runs on that handler's thread rather than on the network thread.
 */
package com.renlelor.pack.install;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {

	private final Context context;

	private final String message;

	final InstallReceiver receiver;

	ToastTask(InstallReceiver receiver, Context context, String message) {
		this.receiver = receiver;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
	}
}
