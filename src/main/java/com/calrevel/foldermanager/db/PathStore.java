/*
 * Keeps saved folder paths in one SQLite table of auto-numbered rows, with lookup, insert, delete
 * and ordered listing over it. Each method opens its own connection and closes it before
 * returning, so no connection is held between calls and the calls need no particular order.
 */
package com.calrevel.foldermanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved folder paths, one row each, kept in SQLite. The id column is the one that the
 * db_orderby_id_asc string orders by.
 */
public class PathStore extends SQLiteOpenHelper {

	private static final String TABLE = "path";

	public PathStore(Context context) {
		// The database file is path.db at schema version 1; the framework runs onCreate the first
		// time a connection is opened where that file does not yet exist.
		super(context, "path.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The path column has no unique constraint, so inserting the same path twice stores two
		// rows.
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the saved path, or null when it is not saved.
	 */
	public String findPath(String path) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, new String[] { "path" }, "path = ?",
				new String[] { path }, null, null, null);
		// Only the first matching row is read, and the match is on the exact stored text; an
		// unsaved path gives null.
		String found = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return found;
	}

	public void insertPath(String path) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("path", path);
		db.insert(TABLE, null, values);
		db.close();
	}

	public void deletePath(String path) {
		SQLiteDatabase db = getWritableDatabase();
		// Every row holding this exact path is removed, duplicates included; a path that is not
		// saved deletes nothing.
		db.delete(TABLE, "path = ?", new String[] { path });
		db.close();
	}

	public String[] getPaths(String orderBy) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, new String[] { "path" }, null, null,
				null, null, orderBy);
		// The array is sized from the row count before the loop; moveToNext starts before the
		// first row, so indices 0 to count-1 are filled, and an empty table gives a zero-length
		// array.
		String[] paths = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			paths[i] = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return paths;
	}
}
