/*
 * Opens the install database at schema version 3 and offers synchronized delete, insert and query
 * calls on one writable handle opened in the constructor. The database holds three tables. Install
 * maps package names to a seq and the time the row was added, while Lottery and Shortcut each keep
 * a set of unique seq strings. onUpgrade adds whichever of the two later tables an older database
 * lacks.
 */
package com.renlelor.pack.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

final class InstallDbHelper extends SQLiteOpenHelper {

	/**
	 * SQLite errors from the CREATE are swallowed, so calling this when the table already exists
	 * leaves it unchanged.
	 */
	private static void createLotteryTable(SQLiteDatabase database) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE Lottery ").append("(")
				.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ").append("seq TEXT UNIQUE").append(")");
		try {
			database.execSQL(builder.toString());
		} catch (SQLiteException ignored) {
		}
	}

	private static void createShortcutTable(SQLiteDatabase database) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE Shortcut ").append("(")
				.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ").append("seq TEXT UNIQUE").append(")");
		try {
			database.execSQL(builder.toString());
		} catch (SQLiteException ignored) {
		}
	}

	/**
	 * Opened once in the constructor, which is also when onCreate or onUpgrade runs; the
	 * synchronized methods serialize use of it within one helper instance.
	 */
	private final SQLiteDatabase writableDb;

	InstallDbHelper(Context context) {
		this(context, "InstallDatabase");
	}

	private InstallDbHelper(Context context, String databaseName) {
		super(context, databaseName, null, 3);
		this.writableDb = getWritableDatabase();
	}

	final synchronized int deleteRows(String tableName, String whereClause, String[] whereArgs) {
		return this.writableDb.delete(tableName, whereClause, whereArgs);
	}

	final synchronized long insertRow(String tableName, ContentValues values) {
		return this.writableDb.insert(tableName, null, values);
	}

	final synchronized Cursor queryRows(String tableName, String[] columns, String selection, String[] selectionArgs) {
		String groupBy = null;
		String having = null;
		String orderBy = null;
		// Null groupBy, having and orderBy leave rows ungrouped and in no set order; the caller
		// must close the returned cursor.
		Cursor cursor = this.writableDb.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
		return cursor;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE Install ").append("(")
				.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ").append("packageName TEXT UNIQUE, ")
				.append("seq TEXT,").append("addTime INTEGER").append(")");

		database.execSQL(builder.toString());

		createLotteryTable(database);

		createShortcutTable(database);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Each step runs for every version below its number: upgrading from 1 creates both Lottery
		// and Shortcut, and upgrading from 2 creates only Shortcut.
		if (oldVersion < 2) {
			createLotteryTable(database);
		}
		if (oldVersion < 3) {
			createShortcutTable(database);
		}
	}
}
