package com.privaria.project.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Contains member and method，which the sons of the class would use to do
 * something, but pull data,selecting data need another class
 * 
 */
public abstract class DBControl {

	protected DBHelper dbHelper = null;

	protected DBControl(Context context) {
		
		// Every subclass opens the same database file at schema version 1; raising the version
		// runs DBHelper.onUpgrade.
		this.dbHelper = new DBHelper(context, "17VEEBrowser.db", null, 1);
		
	}

	/**
	 * Returns the new row id, or -1 when cvs is null or the insert fails; the helper is closed
	 * after every call.
	 */
	public synchronized long insert(String tableName, ContentValues cvs) {
		long result = -1l;
		if (cvs == null) {
			return result;
		}
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			result = db.insert(tableName, null, cvs);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
		return result;
	}

}
