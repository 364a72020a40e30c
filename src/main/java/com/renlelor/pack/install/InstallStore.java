/*
 * Singleton over the Install table, which links package names to a seq and the time the row was
 * added. insertRecord stores a list of names, joined with slashes, as one row. findSeqByPackage
 * and deleteByPackage match a single name anywhere inside that joined text. deleteExpired drops
 * rows older than 20 minutes.
 */
package com.renlelor.pack.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallStore {

	private final InstallDbHelper dbHelper;

	private volatile static InstallStore instance = null;

	private InstallStore(Context context) {
		this.dbHelper = new InstallDbHelper(context);
	}

	/**
	 * Keeps the context from the first call; contexts passed later are ignored.
	 */
	public static InstallStore getInstance(final Context context) {
		if (instance == null) {
			synchronized (InstallStore.class) {
				// checked again under the lock, so two first callers share one instance
				if (instance == null) {
					instance = new InstallStore(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Builds one LIKE clause per name, joined with OR, each with the name wrapped in %. For
	 * example, [a, b] gives packageName like ? OR packageName like ? with %a% and %b%. Returns
	 * true if any row matches.
	 */
	private boolean containsPackage(List<String> names) {
		List<String> selectionArgList = new ArrayList<String>();
		StringBuilder selection = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			if (selection.length() > 0) {
				selection.append(" OR ");
			}
			selection.append("packageName like ?");
		}
		for (int i = 0; i < names.size(); i++) {
			selectionArgList.add("%" + names.get(i) + "%");
		}

		final String[] columns = {
				"packageName"
		};
		final Cursor cursor = this.dbHelper.queryRows("Install", columns, selection.toString(),
				selectionArgList.toArray(new String[0]));
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					if (cursor.getCount() > 0) {
						return true;
					}
				}
			} finally {
				cursor.close();
			}
		}

		return false;
	}

	/**
	 * A row's age is cut to whole minutes before the check, so a row 21 minutes old is deleted
	 * while one 20 minutes 59 seconds old is kept.
	 */
	public final void deleteExpired() {
		final String[] columns = {
				"packageName",
				"addTime"
		};
		final Cursor cursor = this.dbHelper.queryRows("Install", columns, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Date currentTime = new Date();

				do {
					long addTime = cursor.getLong(cursor.getColumnIndex("addTime"));
					String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
					long elapsedTime = currentTime.getTime() - addTime;

					String[] selectionArgs = {
							packageName
					};
					if (elapsedTime / 60000 > 20)
						dbHelper.deleteRows("Install", "packageName = ? ", selectionArgs);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
	}

	/**
	 * Matches the name anywhere in the stored text, so any row whose joined list contains it is
	 * deleted.
	 */
	public final void deleteByPackage(String packageName) {
		final String[] packageNameArgs = {
				"%" + packageName + "%"
		};
		dbHelper.deleteRows("Install", "packageName like ? ", packageNameArgs);
	}

	/**
	 * Skips the insert if any of the names already appears in a row. Otherwise it joins them, e.g.
	 * [a, b] becomes a/b, and stores the current time in milliseconds.
	 */
	public final void insertRecord(List<String> packages, String seq) {
		if (!containsPackage(packages)) {
			final StringBuilder packageNames = new StringBuilder();
			for (int i = 0; i < packages.size(); i++) {
				packageNames.append(packages.get(i));
				if (i < (packages.size() - 1)) {
					packageNames.append("/");
				}
			}
			final ContentValues values = new ContentValues();
			values.put("packageName", packageNames.toString());
			values.put("seq", seq);
			values.put("addTime", Long.valueOf(new Date().getTime()));
			this.dbHelper.insertRow("Install", values);
		}
	}

	/**
	 * Returns the seq of the first matching row, or null if no row matches.
	 */
	public final String findSeqByPackage(String packageName) {
		final String[] columns = {
				"seq"
		};

		final String[] selectionArgs = {
				"%" + packageName + "%"
		};
		final Cursor cursor = this.dbHelper.queryRows("Install", columns, "packageName like ? ", selectionArgs);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndex("seq"));
				}
			} finally {
				cursor.close();
			}
		}
		return null;
	}
}
