/*
 * Reads game rows into GameListBeanAll objects through the DBHelper inherited from DBControl. Each
 * call opens the database, runs one raw SQL query, maps every row to a bean, and closes both the
 * cursor and the helper before returning.
 */
package com.privaria.project.browser.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privaria.project.foxdownload.games.GameListBeanAll;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DB core, it is operation information by this class,
 * 
 */
public class GameListDBControl extends DBControl {

	public GameListDBControl(Context context) {
		super(context);
	}

	/**
	 * Returns null for an empty tableName or when an error comes before the list is made, and an
	 * empty list when no rows match; query("gamelist", null) runs select * from 'gamelist', while
	 * a non-empty query runs as given.
	 */
	public List query(String tableName, String query) {
		if (tableName == null || tableName.length() < 1) {
			return null;
		}
		if (query == null || query.length() < 1) {
			query = "select * from '" + tableName + "'";
		}
		
		List<GameListBeanAll> array = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase mReadDB = dbHelper.getWritableDatabase();
			cursor = mReadDB.rawQuery(query, null);
			if (cursor != null) {
				array = new ArrayList<GameListBeanAll>();
				// Each column named below must be in the result set, so a custom query should
				// select all of them; getColumnIndex returns -1 for a missing one.
				while (cursor.moveToNext()) {
					GameListBeanAll bean = new GameListBeanAll();
					
					bean.setConfigurl(cursor.getString(cursor.getColumnIndex("configurl")));
					bean.setOperationtype(cursor.getInt(cursor.getColumnIndex("operationtype")));
					bean.setDetails(cursor.getString(cursor.getColumnIndex("details")));
					bean.setCategoryId(cursor.getInt(cursor.getColumnIndex("gategoryid")));
					bean.setHowtoplay(cursor.getString(cursor.getColumnIndex("howtoplay")));
					bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
					bean.setIntroduction(cursor.getString(cursor.getColumnIndex("introduction")));
					bean.setLastplaytime(cursor.getLong(cursor.getColumnIndex("lastplaytime")));
					bean.setName(cursor.getString(cursor.getColumnIndex("name")));
					bean.setPackagename(cursor.getString(cursor.getColumnIndex("packagename")));
					bean.setActivityname(cursor.getString(cursor.getColumnIndex("activityname")));
					
					bean.setResolution1(cursor.getString(cursor.getColumnIndex("resolution1")));
					bean.setResolution2(cursor.getString(cursor.getColumnIndex("resolution2")));
					bean.setTplconurl(cursor.getString(cursor.getColumnIndex("tplconurl")));
					bean.setDownloadurl(cursor.getString(cursor.getColumnIndex("downloadurl")));
					bean.setGoodsPrice(cursor.getInt(cursor.getColumnIndex("price")));

					array.add(bean);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The helper is closed after every call, so the next query or insert opens the
			// database again.
			dbHelper.close();
		}
		return array;
	}
	
}
