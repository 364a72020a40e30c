/*
 * Runs on a thread started by PurchaseClickListener, in parallel with CheckInstallTask, not after
 * it. It calls the fragment's execPMList for the package, then sends a COUNT request for the item
 * id.
 */
package com.renlelor.pack;

import com.renlelor.pack.appdata.AppWithMarkets;

final class CountAfterInstallRunnable implements Runnable {
	final PurchaseClickListener listener;
	private final String packageName;
	private final AppWithMarkets item;

	CountAfterInstallRunnable(final PurchaseClickListener listener, final String packageName, final AppWithMarkets item) {
		this.listener = listener;
		this.packageName = packageName;
		this.item = item;
	}

	@Override
	public final void run() {
		AppListFragment.execPMList(this.listener.fragment, this.packageName);
		// Counts by the item's id with the flag false; DownloadCountRunnable counts by package
		// name instead.
		AppListFragment.sendRequest(this.listener.fragment.context, RequestType.COUNT, this.item.getId(), false);
	}
}
