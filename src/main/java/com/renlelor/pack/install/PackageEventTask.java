/*
 * Handles one package broadcast off the main thread. On a replace of this app itself, it proceeds
 * only if the Updated preference holds ProgressState.ING and the stored Version is below the
 * running version code. In that case it sends a CHECK_UPDATE request and marks the update as
 * SUCCESS. On an add of any package, it passes the name to the receiver's install handling.
 */
package com.renlelor.pack.install;

import android.content.Context;
import android.content.Intent;

import com.renlelor.pack.AppListFragment;
import com.renlelor.pack.RequestType;
import com.renlelor.pack.status.ProgressState;

final class PackageEventTask implements Runnable {

	final InstallReceiver receiver;

	private final Intent intent;

	private final Context context;

	private final String packageName;

	private final int versionCode;

	PackageEventTask(InstallReceiver receiver, Intent intent, String packageName, Context context, int versionCode) {
		this.receiver = receiver;
		this.intent = intent;
		this.packageName = packageName;
		this.context = context;
		this.versionCode = versionCode;
	}

	@Override
	public final void run() {
		// The preferences hold ProgressState ordinals, so they are compared as ints.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) && packageName.equals(context.getPackageName())
				&& InstallReceiver.getPrefInt(context, "Updated") == ProgressState.ING.ordinal()
				&& InstallReceiver.getPrefInt(context, "Version") < versionCode) {
			RequestType reqType = RequestType.CHECK_UPDATE;
			AppListFragment.sendRequest(context, reqType, null, false);
			InstallReceiver.setPrefInt(context, "Updated", ProgressState.SUCCESS.ordinal());
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			receiver.onPackageInstalled(context, packageName);
		}
	}
}
