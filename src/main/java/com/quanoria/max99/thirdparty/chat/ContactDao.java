/*
 * Singleton store for chat contacts in the "uers" table, one row per user name holding nick and
 * avatar. Each method is synchronized on the instance, opens the database through ContactDbHelper
 * and skips work when the handle is not open. getContactList rebuilds the map ChatHelper keeps as
 * its cache, while saveContact and saveContactList write rows with replace, so a repeated user
 * name overwrites the earlier row. closeDB closes the helper and clears the singleton so the next
 * getInstance builds a fresh one.
 */
package com.quanoria.max99.thirdparty.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.QuanoriaApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDao {
	private ContactDbHelper dbHelper;
	private static ContactDao instance = new ContactDao();

	/**
	 * save contact list
	 */
	public synchronized void saveContactList(final List<EaseUser> contactList) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Clearing every row first leaves the table holding exactly the given list; a name
			// listed twice keeps its last entry.
			db.delete("uers", null, null);
			for (final EaseUser user : contactList) {
				final ContentValues values = new ContentValues();
				values.put("username", user.getUsername());
				// A null nick or avatar is left out, and since replace writes a whole new row,
				// that column ends up NULL.
				if (user.getNick() != null) {
					values.put("nick", user.getNick());
				}
				if (user.getAvatar() != null) {
					values.put("avatar", user.getAvatar());
				}

				db.replace("uers" , null, values);
			}
		}

	}

	/**
	 * get contact list
	 */
	public synchronized Map<String, EaseUser> getContactList() {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Map<String, EaseUser> users = new HashMap<String, EaseUser>();
		if (db.isOpen()) {
			final String sql = "select * from " + "uers";
			final Cursor cursor = db.rawQuery(sql, null);
			// NULL columns come back from getString as null, so loaded users may have a null nick
			// or avatar.
			while (cursor.moveToNext()) {
				final String username = cursor.getString(cursor
						.getColumnIndex("username"));
				final String nick = cursor.getString(cursor
						.getColumnIndex("nick"));
				final String avatar = cursor.getString(cursor
						.getColumnIndex("avatar"));
				final EaseUser user = new EaseUser(username);
				user.setNick(nick);
				user.setAvatar(avatar);
				// Keyed by user name, which is the table's primary key, so no entry is lost to a
				// clash.
				users.put(username, user);
			}
			cursor.close();
		}
		return users;
	}

	/**
	 * delete a contact
	 */
	public synchronized void deleteContact(final String username) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("uers", "username = ?", new String[] { username });
		}
	}

	/**
	 * save a contact
	 */
	public synchronized void saveContact(final EaseUser user) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		if (user.getNick() != null) {
			values.put("nick", user.getNick());
		}
		if (user.getAvatar() != null) {
			values.put("avatar", user.getAvatar());
		}

		// The values are built before this check, but nothing is written when the handle is not
		// open.
		if (db.isOpen()) {
			db.replace("uers", null, values);
		}
	}

	/**
	 * The eager instance can be cleared by closeDB, so it is rebuilt here on demand.
	 */
	public static synchronized ContactDao getInstance() {
		if (instance == null) {
			instance = new ContactDao();
		}
		return instance;
	}

	private ContactDao() {
		// The helper, and so the database file, is fixed by the chat user name set at the time the
		// helper is first created.
		dbHelper = ContactDbHelper.getInstance(QuanoriaApplication.getInstance()
				.getApplicationContext());

	}

	public synchronized void closeDB() {
		if (dbHelper != null) {
			dbHelper.closeDB();
		}

		// The next getInstance makes a new DAO, which gets a fresh ContactDbHelper because closeDB
		// cleared that singleton too.
		instance = null;
	}
}
