/*
 * Runs StoreClient.fetchApps for the verified package name on a worker thread, using the task's
 * context.
 */
package com.renlelor.pack;

import android.content.Context;

import com.renlelor.store.StoreClient;

final class StoreFetchRunnable implements Runnable {
	final CheckInstallTask task;

	StoreFetchRunnable(final CheckInstallTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Context context = this.task.context;
		StoreClient client = StoreClient.getInstance();

		client.fetchApps(context, this.task.request.name);
	}
}
