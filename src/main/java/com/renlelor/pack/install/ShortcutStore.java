/*
 * Singleton over the Shortcut table that records each seq at most once, using the same
 * check-then-insert logic as the lottery store.
 */
package com.renlelor.pack.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class ShortcutStore {

	private InstallDbHelper dbHelper = null;

	private final String tableName = "Shortcut";

	private volatile static ShortcutStore instance;

	private ShortcutStore(Context context)
	{
		this.dbHelper = new InstallDbHelper(context);
	}

	public static ShortcutStore getInstance(Context context) {
		if (instance == null) {
			// Locks the same class object as InstallStore and LotteryStore, so the first creation
			// of any of the three is serialized.
			synchronized (InstallStore.class) {
				// checked again under the lock, so two first callers share one instance
				if (instance == null) {
					instance = new ShortcutStore(context);
				}
			}
		}
		return instance;
	}

	public final boolean hasSeq(String seq)
	{
		String[] columns = {
				"seq"
		};
		String[] selectionArgs = {
				seq
		};
		Cursor cursor = this.dbHelper.queryRows(this.tableName, columns, "seq = ?", selectionArgs);

		int count = 0;
		if (cursor != null) {
			try {
				count = cursor.getCount();
			} finally {
				cursor.close();
			}
		}

		if (count > 0)
			return true;

		return false;
	}

	/**
	 * Returns 0 when the seq is already stored, otherwise the new row id, or -1 if the insert
	 * fails; synchronized so the check and the insert are not interleaved on this instance.
	 */
	public final synchronized long insertSeq(String seq) {
		long result = 0L;
		if (!hasSeq(seq)) {
			ContentValues values = new ContentValues();
			values.put("seq", seq);
			result = this.dbHelper.insertRow(this.tableName, values);
		}

		return result;
	}
}
