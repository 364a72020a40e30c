/*
 * Sends one COUNT request for a package name from a worker thread. The boolean flag is passed
 * straight through to sendRequest.
 */
package com.renlelor.pack;

final class DownloadCountRunnable implements Runnable {
	final AppListFragment fragment;
	private final boolean flag;
	private final String name;

	DownloadCountRunnable(final AppListFragment fragment, final String packageName, final boolean value) {
		this.fragment = fragment;
		this.name = packageName;
		this.flag = value;
	}

	@Override
	public final void run() {
		AppListFragment.sendRequest(this.fragment.context, RequestType.COUNT, this.name, this.flag);
	}
}
