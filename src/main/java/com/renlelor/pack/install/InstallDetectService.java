/*
 * Keeps a receiver registered for package add and remove broadcasts while the service runs, and
 * unregisters it on destroy. Start commands arm or cancel a delayed self-stop through a
 * ServiceStopHandler. An intent without the command extra counts as a cancel, because the default
 * value is 11.
 */
package com.renlelor.pack.install;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

public class InstallDetectService extends Service {

	private static final String TAG = InstallDetectService.class.getSimpleName();

	private InstallReceiver receiver = null;

	/**
	 * Static, and replaced in each onCreate, so onStartCommand posts to the handler made for the
	 * current instance.
	 */
	private static Handler handler = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		if (receiver == null) {
			receiver = new InstallReceiver();
		}
		IntentFilter installFilter = new IntentFilter();
		installFilter.addDataScheme("package");
		installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		registerReceiver(this.receiver, installFilter);

		handler = new ServiceStopHandler(this);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		int commandCode = intent.getIntExtra("ServiceCommand", 11);

		switch (commandCode) {
		case 10:
			// stop the service after 15 minutes
			handler.sendEmptyMessageDelayed(10, 15 * 60 * 1000);
			break;
		case 11:
			// cancel a pending stop
			handler.sendEmptyMessage(11);
			break;
		default:
			break;
		}

		// Not sticky, so the system does not recreate the service after killing it unless it is
		// started again.
		return Service.START_NOT_STICKY;
	}
}
