/*
 * Opens the app's SQLite database through SQLiteOpenHelper and defines its schema: a gamelist
 * table of game details and a download table of download records. onCreate builds both tables, and
 * onUpgrade drops download and calls onCreate again, where IF NOT EXISTS keeps the existing
 * gamelist table and its rows.
 */
package com.privaria.project.browser.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database medium class, all the operation is coming from it.Every member
 * process something about database
 * 
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String TAG = DBHelper.class.getSimpleName();
	private boolean DBG = true;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {

		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The column names here are read back by name in GameListDBControl.query, so renaming
			// one needs the same change there; _id is INTEGER PRIMARY KEY, so a row inserted
			// without _id gets SQLite's next rowid.
			db.execSQL(" CREATE TABLE IF NOT EXISTS gamelist (" +
					"_id INTEGER PRIMARY KEY," +
					"gategoryid INTEGER, " +
					"operationtype INTEGER," +
					"name VARCHAR(200)," +
					"resolution1 VARCHAR," +
					"resolution2 VARCHAR," +
					
					"introduction VARCHAR, " +
					"details VARCHAR, " +
					"howtoplay VARCHAR, " +
					"configurl VARCHAR, " +
					"packagename VARCHAR, " +
					"activityname VARCHAR, " +

					"lastplaytime LONG ," +
					"tplconurl VARCHAR ," +
					"downloadurl VARHCAR ," +
					"price INTEGER " + ")");
			
			// AUTOINCREMENT keeps SQLite from reusing the ids of deleted download rows.
			db.execSQL(" CREATE TABLE IF NOT EXISTS download ( _id INTEGER PRIMARY KEY AUTOINCREMENT ," +
			"gameposition INTEGER , " +
			"gameid INTEGER , " +
			"easyGameId INTEGER , " +
			"name VARCHAR , " +
			"url VARCHAR ," +
			"downloadpath VARCHAR ," +
			"size INTEGER ," +
			"downloadstatus INTEGER ," +
			"downloadedsize INTEGER ," +
			"downloadtime INTEGER " +
			")");

		} catch (Exception e) {
			// The error is only printed, so a failed CREATE leaves that table missing while the
			// database still opens.
			e.printStackTrace();
		}

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int version1, int version2) {
		db.execSQL("DROP TABLE download");
		onCreate(db);
	
	}

}
