/*
 * Downloads one file over HTTP into a folder on external storage, shows progress in a
 * notification, and then asks the system to open the saved file as an Android package.
 * onStartCommand reads a parcelable item from the start intent and splits its id at the last
 * slash. It hands the id and the split position to a DownloadTask on a new thread, which calls
 * download and then stops the service. onCreate has to run first, because showNotification uses
 * the notification manager it fetches.
 */
package com.renlelor.pack.install;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.renlelor.android.common.io.IoUtils;
import com.renlelor.pack.R;
import com.renlelor.pack.appdata.AbstractMarket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class AppDownloadService extends Service {

	/**
	 * Root of every saved path; download builds each path as this root, then the token folder,
	 * then the file name.
	 */
	private static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	private NotificationManager notificationManager = null;

	private void showNotification(int titleResId, String detail) {
		String title = getString(titleResId);
		Notification notification = new NotificationCompat.Builder(this)
				.setContentTitle(title)
				.setContentText(detail)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(title + " - " + detail)
				.getNotification();
		// Every progress and completion update uses the same id, so each one replaces the previous
		// notification instead of adding another.
		notificationManager.notify(4564, notification);
	}

	/**
	 * The request URL is baseUrl followed by localFileName, and the body is written to
	 * storageDir/fileTokenPath/localFileName, overwriting any earlier file. Returns true only
	 * after the whole body is written and the install screen is started. A bad URL or any I/O
	 * error returns false, and both streams are closed in either case.
	 */
	final boolean download(String baseUrl, String fileTokenPath, String localFileName) {
		int read;
		byte[] buf = new byte[1024 * 40];
		int totalSize = 0;

		URL url;
		HttpURLConnection ucon;

		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;

		try {
			url = new URL(baseUrl + localFileName);
			ucon = (HttpURLConnection) url.openConnection();
			// -1 when the server sends no length.
			int fileSize = ucon.getContentLength();
			bin = new BufferedInputStream(ucon.getInputStream());

			String dirPath = storageDir + "/" + fileTokenPath;
			File folder = new File(dirPath);
			// The result of mkdirs is ignored; if the folder cannot be made, opening the output
			// stream throws and the method returns false.
			folder.mkdirs();

			bout = new BufferedOutputStream(new FileOutputStream(storageDir + "/" + fileTokenPath + "/" + localFileName, false));

			while ((read = bin.read(buf)) > 0) {
				bout.write(buf, 0, read);
				totalSize += read;
				// An unknown length (-1) gives no percentage.
				if (fileSize > 0) {
					// The 100L makes the product a long, so a large byte count does not overflow
					// an int; e.g. 20480 of 40960 bytes gives 2048000 / 40960 = 50.
					int percentage = (int) (totalSize * 100L / fileSize);
					showNotification(R.string.app_download_service_downloading, percentage + "%");
				}
			}

			Intent apkIntent = new Intent(Intent.ACTION_VIEW);
			Uri apk = Uri.fromFile(new File(storageDir + "/" + fileTokenPath + "/" + localFileName));
			apkIntent.setDataAndType(apk,"application/vnd.android.package-archive");

			// Starting an activity from a service context requires this flag, because a service
			// has no task of its own.
			apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(apkIntent);

			showNotification(R.string.app_download_service_download_complete, "");

			return true;

		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(bin);
			IoUtils.closeQuietly(bout);
		}

		return false;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after the process was killed brings no intent and nothing to download.
		if (intent == null) {
			stopSelf();
			return 0;
		}
		AbstractMarket item = (AbstractMarket)intent.getParcelableExtra("item");
		String id = item.getId();
		// With no slash, or one only at index 0, nothing comes before the slash to use as a base
		// URL, so the service stops without downloading.
		int slashPos = id.lastIndexOf("/");
		if (slashPos <= 0) {
			stopSelf();
		} else {
			// The download runs on its own thread, as the network may not be used on the main one.
			DownloadTask runnable = new DownloadTask(this, id, slashPos);
			new Thread(runnable).start();
		}

		return 0;
	}
}
