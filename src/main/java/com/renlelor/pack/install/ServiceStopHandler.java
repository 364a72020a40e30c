/*
 * Handler that carries out a service's delayed self-stop: message 10 stops the service, and
 * message 11 removes any queued 10, which cancels the stop.
 */
package com.renlelor.pack.install;

import android.app.Service;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ServiceStopHandler extends Handler {

	/**
	 * Weak so that a queued delayed message does not keep a destroyed service from being
	 * collected.
	 */
	private final WeakReference<Service> serviceRef;

	ServiceStopHandler(Service service) {
		this.serviceRef = new WeakReference<Service>(service);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			// stop the service if it is still alive
			Service service = this.serviceRef.get();
			if (service != null)
				service.stopSelf();
			break;
		case 11:
			// cancel a pending stop
			removeMessages(10);
			break;
		default:
			break;
		}
	}
}
