/*
 * Runs the purge of expired install records on a worker thread, locking the InstallReceiver class
 * so that purges started by separate broadcasts run one at a time.
 */
package com.renlelor.pack.install;

final class StoreCleanupTask implements Runnable {

	final InstallReceiver receiver;

	StoreCleanupTask(InstallReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		synchronized (InstallReceiver.class) {
			this.receiver.store.deleteExpired();
			return;
		}
	}
}
