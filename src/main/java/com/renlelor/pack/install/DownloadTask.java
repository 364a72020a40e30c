/*
 * Runs one download off the main thread and then stops the service. The part of the id up to and
 * including the slash is the base URL, and the part after it is the file name, saved under the
 * AppTok folder.
 */
package com.renlelor.pack.install;

final class DownloadTask implements Runnable {

	final AppDownloadService service;

	private final String url;

	private final int splitIndex;

	DownloadTask(AppDownloadService service, String url, int splitIndex) {
		this.service = service;
		this.url = url;
		this.splitIndex = splitIndex;
	}

	@Override
	public final void run() {
		this.service.download(this.url.substring(0, this.splitIndex + 1), "AppTok", this.url.substring(this.splitIndex + 1));
		this.service.stopSelf();
	}
}
