/*
 * Reacts to package broadcasts by pruning old install records on one thread and handling the event
 * on another, then telling all registered adapters to refresh. When a package listed in
 * InstallStore is added, its seq is posted to a web service together with the device model and an
 * installation id. The record is then removed and the seq is saved in LotteryStore. A message in
 * the server's JSON reply is shown as a toast through the static handler. The static helpers read
 * and write integer values in the pref shared preferences file.
 */
package com.renlelor.pack.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.AdapterRegistry;
import com.renlelor.pack.RequestType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallReceiver extends BroadcastReceiver {

	/**
	 * Bound to the looper of the thread that loads the class; receivers run on the main thread, so
	 * toasts posted here are shown there.
	 */
	private static final Handler mainHandler = new Handler();

	/**
	 * Set at the start of every onReceive, before the worker threads that read it are started.
	 */
	InstallStore store;

	public static int getPrefInt(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences("pref", 0);
		// A missing key reads as 0.
		int result = pref.getInt(key, 0);
		return result;
	}

	private synchronized void startCleanup() {
		new Thread(new StoreCleanupTask(this)).start();
	}

	public static synchronized void setPrefInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("pref", 0).edit();
		editor.putInt(key, value);
		// commit writes synchronously, so a later getPrefInt sees the new value.
		editor.commit();
	}

	/**
	 * Posts the request type code, the seq as target unless this is an update check, the encoded
	 * model and the installation id. Returns true only when a reply arrives and parses as a JSON
	 * object; a network failure or text that does not parse returns false.
	 */
	private synchronized boolean sendInstallInfo(final Context context, RequestType requestType, String seq) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		final String type = String.valueOf(requestType.getCode());
		params.add(new BasicNameValuePair("type", type));

		if (requestType != RequestType.CHECK_UPDATE)
			params.add(new BasicNameValuePair("target", seq));

		String model = Telephony.getEncodedModel();
		params.add(new BasicNameValuePair("model", model));

		String installationId = InstallationId.getInstallationId(context);
		params.add(new BasicNameValuePair("serial", installationId));

		String responseText = null;
		try {
			HttpClient client = new HttpClient("https://service.example/InsertInfo.action");
			responseText = client.post(params);
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}

		if (responseText != null) {
			responseText = responseText.trim();
			responseText = responseText.replace("\r\n", "");
			try {
				JSONObject jsonObject = new JSONObject(responseText);
				String message = jsonObject.optString("message");
				if (!TextUtils.isEmpty(message)) {
					ToastTask toastTask = new ToastTask(this, context, message);
					mainHandler.post(toastTask);
				}
				return true;
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Does nothing for a package with no stored record. The record is deleted and the seq is kept
	 * whatever sendInstallInfo returns.
	 */
	final synchronized void onPackageInstalled(Context context, String packageName) {
		String seq = this.store.findSeqByPackage(packageName);
		if (seq != null) {
			sendInstallInfo(context, RequestType.DOWNLOAD, seq);
			this.store.deleteByPackage(packageName);
			LotteryStore.getInstance(context).insertSeq(seq);
		}
	}

	@Override
	public synchronized void onReceive(final Context context, final Intent intent) {
		this.store = InstallStore.getInstance(context);
		startCleanup();

		// For package broadcasts the data URI has the form package:name, so the scheme-specific
		// part is the package name.
		final String packageName = intent.getData().getSchemeSpecificPart();

		int version = 0;
		PackageManager packageManager = context.getPackageManager();
		try {
			// Reads this app's own version code, not that of the package in the broadcast; the
			// value stays 0 if the lookup fails.
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (final PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
		}

		final int versionCode = version;

		new Thread(new PackageEventTask(this, intent, packageName, context, versionCode)).start();

		AdapterRegistry.INSTANCE.notifyAllAdapters();
	}
}
