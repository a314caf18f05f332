/*
 * Reads download records from the database through the inherited dbHelper, turning each result row
 * into a GameObject with its ids, name, url, sizes, download status and time.
 */
package com.privaria.project.foxdownload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaria.project.foxdownload.db.DBControl;

import java.util.ArrayList;
import java.util.List;

public class DownLoadDBControl extends DBControl{
	private static final String TAG=DownLoadDBControl.class.getSimpleName();
	private static final boolean DBG=true;
	
	public DownLoadDBControl(Context context) {
		super(context);		
	}
	
	@Override
	public List<Object> query(String table, String sql) {
		List<Object> list = null;
        // No table name yields null rather than an empty list; with no SQL given, every row of the
        // table is selected.
        if(table==null||table.length()<1)return list;
		if(sql==null||sql.length()<1)sql = "select * from '" + table + "'";
		Cursor cursor = null;
		try {
			SQLiteDatabase mSQLiteDatabase=dbHelper.getWritableDatabase();
			cursor = mSQLiteDatabase.rawQuery(sql, null);
			if (null != cursor) {
				list = new ArrayList<Object>();
				while (cursor.moveToNext()) {
					// The query must return the eight columns read below under these exact names.
					GameObject gameobject = new GameObject();
					gameobject.setEasyGameId(cursor.getInt(cursor.getColumnIndex("easyGameId")));
					gameobject.setId(cursor.getInt(cursor.getColumnIndex("gameid")));
					gameobject.setName(cursor.getString(cursor.getColumnIndex("name")));
					gameobject.setUrl(cursor.getString(cursor.getColumnIndex("url")));
					gameobject.setSize(cursor.getLong(cursor.getColumnIndex("size")));
					gameobject.setDownloadstatus(cursor.getInt(cursor.getColumnIndex("downloadstatus")));
					gameobject.setDownloadedsize(cursor.getLong(cursor.getColumnIndex("downloadedsize")));
					gameobject.setDownloadtime(cursor.getInt(cursor.getColumnIndex("downloadtime")));
					list.add(gameobject);
				}
			}
			
		} catch (Exception e) {
			if(DBG)e.printStackTrace();
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
			// The helper is closed after every call, on success or failure, so each query reopens
			// the database; an exception leaves list null or holding the rows read so far.
			dbHelper.close();
		}
		return list;
	}
}
