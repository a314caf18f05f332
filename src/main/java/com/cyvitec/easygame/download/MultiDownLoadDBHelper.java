/*
 * Keeps the store's downloads in one SQLite table keyed by download name. Every read goes through
 * list(), which builds an Info from each column of each matching row, and writes go straight to
 * the writable database. An insert with a name already stored adds nothing, because name is the
 * primary key and SQLiteDatabase.insert returns -1 on that conflict.
 */
package com.cyvitec.easygame.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The store's downloads, one row per download name: game id, url, bytes done (position), state
 * (1 queued, 2 running, 3 paused or failed, 4 finished, 5 paused, 6 delayed), percent done and the
 * game's name, icon, size and package. Each call opens the database again after a close().
 */
public class MultiDownLoadDBHelper extends SQLiteOpenHelper {
	private static final String TABLE = "multidownload";

	/**
	 * Public mutable fields; DownloadManagerActivity changes progress and state of these copies in
	 * memory without writing them back.
	 */
	public static class Info {
		public long id;
		public String name;
		public String url;
		public long position;
		public int state;
		public int progress;
		public String appname;
		public String appicon;
		public String appsize;
		public String pkname;

		public Info(long id, String name, String url, long position, int state, int progress, String appname,
				String appicon, String appsize, String pkname) {
			this.id = id;
			this.name = name;
			this.url = url;
			this.position = position;
			this.state = state;
			this.progress = progress;
			this.appname = appname;
			this.appicon = appicon;
			this.appsize = appsize;
			this.pkname = pkname;
		}
	}

	public MultiDownLoadDBHelper(Context context) {
		// Schema version 1; onUpgrade does nothing, so a version change would keep the old table.
		super(context, "multidownload.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// name is the primary key, so there is at most one row per download name.
		db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, id INTEGER, url TEXT, position INTEGER,"
				+ " state INTEGER, progress INTEGER, appname TEXT, appicon TEXT, appsize TEXT, pkname TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean haveMultiDownLoadRecord(String name) {
		// True when a row with that name exists.
		return !list("name=?", name).isEmpty();
	}

	public void delMultiDownLoadRecord(String name) {
		getWritableDatabase().delete(TABLE, "name=?", new String[] { name });
	}

	public void addMultiDownLoadRecord(Info in) {
		ContentValues values = new ContentValues();
		values.put("name", in.name);
		values.put("id", in.id);
		values.put("url", in.url);
		values.put("position", in.position);
		values.put("state", in.state);
		values.put("progress", in.progress);
		values.put("appname", in.appname);
		values.put("appicon", in.appicon);
		values.put("appsize", in.appsize);
		values.put("pkname", in.pkname);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/** Sets the state; a position or progress of 0 keeps the one stored. */
	public void updateStateMultiDownLoadRecord(String name, long position, int state, int progress) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		// A 0 means "keep", so this call can never set position or progress back to 0.
		if (position != 0) {
			values.put("position", position);
		}
		if (progress != 0) {
			values.put("progress", progress);
		}
		getWritableDatabase().update(TABLE, values, "name=?", new String[] { name });
	}

	public ArrayList<Info> getDownLoadRecordListByState(int state) {
		// The state is bound as a string argument of the query.
		return list("state=?", String.valueOf(state));
	}

	public ArrayList<Info> getDownLoadRecordList() {
		// A null where clause with no arguments reads every row.
		return list(null);
	}

	public void delAllRecord() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	/** The first download of the package, or null. */
	public Info getDownLoadRecordListByPkgName(String pkname) {
		ArrayList<Info> found = list("pkname=?", pkname);
		// The first row in the query's order when several downloads share the package.
		return found.isEmpty() ? null : found.get(0);
	}

	private ArrayList<Info> list(String where, String... args) {
		ArrayList<Info> out = new ArrayList<Info>();
		// A null column list reads every column.
		Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				// Columns are looked up by name, so their order in the table does not matter.
				out.add(new Info(c.getLong(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
						c.getString(c.getColumnIndex("url")), c.getLong(c.getColumnIndex("position")),
						c.getInt(c.getColumnIndex("state")), c.getInt(c.getColumnIndex("progress")),
						c.getString(c.getColumnIndex("appname")), c.getString(c.getColumnIndex("appicon")),
						c.getString(c.getColumnIndex("appsize")), c.getString(c.getColumnIndex("pkname"))));
			}
		} finally {
			// The cursor is closed even if reading a row throws.
			c.close();
		}
		return out;
	}
}
