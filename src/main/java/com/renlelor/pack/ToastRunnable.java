/*
 * Shows a fixed message as a long toast using the fragment's context.
 */
package com.renlelor.pack;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final AppListFragment fragment;
	private final String message;

	ToastRunnable(final AppListFragment fragment, final String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void run() {
		// Toast.makeText needs a thread with a Looper, so this must run on one such as the UI
		// thread.
		Toast.makeText(this.fragment.context, this.message, Toast.LENGTH_LONG).show();
	}

}
