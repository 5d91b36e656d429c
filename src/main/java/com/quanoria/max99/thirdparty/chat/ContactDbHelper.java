package com.quanoria.max99.thirdparty.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactDbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 5;
	private static ContactDbHelper instance;

	private ContactDbHelper(final Context context) {
		super(context, buildDbName(),
				null, DATABASE_VERSION);
	}

	private static String buildDbName() {
		return ChatHelper.getInstance().getCurrentUsernName() + "_demo.db";
	}

	public static ContactDbHelper getInstance(final Context context) {
		if (instance == null) {
			// Holds only the application context, never the caller's.
			instance = new ContactDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Closes through the singleton, not this object, then clears it; a failure while closing is
	 * printed and the singleton is still cleared.
	 */
	public void closeDB() {

		if (instance != null) {
			try {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			instance = null;
		}

	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE "
				+ "uers"
				+ " ("
				+ "nick"
				+ " TEXT, " 
				+ "avatar"
				+ " TEXT, "
				+ "username" + " TEXT PRIMARY KEY);");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		if (!hasColumn(db, "uers", "avatar")) {
			db.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
		}
	}

	private static boolean hasColumn(final SQLiteDatabase db, final String table, final String column) {
		// Each result row describes one column, and its "name" field is compared exactly.
		Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			int nameIndex = c.getColumnIndexOrThrow("name");
			while (c.moveToNext()) {
				if (column.equals(c.getString(nameIndex))) {
					return true;
				}
			}
			return false;
		} finally {
			c.close();
		}
	}

}
