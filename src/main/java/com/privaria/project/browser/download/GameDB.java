/*
 * Stores download records in a SQLite table named download and maps its rows to GameObject
 * instances and back. Every public method gets a database from the inherited dbHelper, runs one
 * statement, and closes both the helper and the database before returning, so no connection is
 * kept between calls. Methods are synchronized on the instance, so insert can call deleteById on
 * the same thread without blocking. Exceptions are caught and logged, and callers get 0 or null
 * instead. Rows are matched on the gameid column by deleteById, insert, queryById and both update
 * methods.
 */
package com.privaria.project.browser.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privaria.project.browser.db.DBControl;

import java.util.ArrayList;

public class GameDB extends DBControl {
	public static final String TAG = GameDB.class.getSimpleName();
	private Context temp;

	public GameDB(Context context) {
		super(context);
		temp = context;
	}

	/**
	 * Reads the cursor's current row column by column into a GameObject. If the cursor is not on a
	 * row or a column is missing (getColumnIndex gives -1), a read throws, the stack trace is
	 * printed and null is returned, so callers must position the cursor first.
	 */
	private synchronized GameObject init(Cursor cursor) {
		GameObject object = null;
		if (cursor != null) {
			try {
				// only handed out once every column was read successfully
				GameObject game = new GameObject();

				int gameposition = cursor.getInt(cursor
						.getColumnIndex("gameposition"));
				game.setGameposition(gameposition);

				int gameid = cursor.getInt(cursor.getColumnIndex("gameid"));
				game.setId(gameid);

				int easyGameId = cursor.getInt(cursor
						.getColumnIndex("easyGameId"));
				game.setEasyGameId(easyGameId);

				String name = cursor.getString(cursor.getColumnIndex("name"));
				game.setName(name);

				String url = cursor.getString(cursor.getColumnIndex("url"));
				game.setUrl(url);

				int size = cursor.getInt(cursor.getColumnIndex("size"));
				game.setSize(size);

				int downloadstatus = cursor.getInt(cursor
						.getColumnIndex("downloadstatus"));
				game.setDownloadstatus(downloadstatus);

				int downloadedsize = cursor.getInt(cursor
						.getColumnIndex("downloadedsize"));
				game.setDownloadedsize(downloadedsize);

				int downloadtime = cursor.getInt(cursor
						.getColumnIndex("downloadtime"));
				game.setDownloadtime(downloadtime);

				String downloadpath = cursor.getString(cursor
						.getColumnIndex("downloadpath"));
				game.setDownloadpath(downloadpath);

				object = game;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return object;
	}

	/**
	 * Deletes rows whose gameid equals the argument and returns how many went, or 0 if none
	 * matched or the delete threw. For gameId 42 the where clause is gameid = 42.
	 */
	public synchronized int deleteById(int gameId) {
		int count = 0;
		StringBuffer sb = new StringBuffer();
		sb.append("gameid").append(" = ")
				.append(gameId);
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			count = db.delete("download",
					sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "deleteById throws exception ");
		} finally {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}
		return count;
	}

	/**
	 * Deletes every row whose gameid is greater than -10000 and returns the count, or 0 on
	 * failure. Rows with a gameid of -10000 or less remain.
	 */
	public synchronized int deleteDownLoadDB() {
		int count = 0;
		StringBuffer sb = new StringBuffer();
		sb.append("gameid").append(" > ")
				.append(-10000);
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			count = db.delete("download",
					sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "deleteById throws exception ");

		} finally {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}

		return count;
	}

	/**
	 * Returns rows with downloadstatus 1, highest _id first. The list is null only if the query
	 * threw and empty when nothing matches. Entries are added without a null check, so a row init
	 * could not read shows up as null.
	 */
	public synchronized ArrayList getAllDownloaded() {
		ArrayList allGames = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ")
				.append(" where downloadstatus=1")
				.append(" order by _id DESC ");

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "deleteById throws exception ");
		}
		if (cursor != null) {
			allGames = new ArrayList();
			while (cursor.moveToNext()) {
				GameObject game = init(cursor);
				allGames.add(game);
			}
			cursor.close();
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		} else {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
			return allGames;
		}
		return allGames;
	}

	/**
	 * Returns every row in table order with no filter, under the same null and empty rules as
	 * getAllDownloaded.
	 */
	public synchronized ArrayList getDownloadGame() {
		ArrayList allGames = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ");

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "deleteById throws exception ");
		}
		if (cursor != null) {
			allGames = new ArrayList();
			while (cursor.moveToNext()) {
				GameObject game = init(cursor);
				allGames.add(game);
			}
			cursor.close();
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		} else {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
			return allGames;
		}
		return allGames;
	}

	/**
	 * Returns rows with downloadstatus 6 or 3, highest _id first, under the same null and empty
	 * rules as getAllDownloaded.
	 */
	public synchronized ArrayList getDownloading() {
		ArrayList allGames = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ")
				.append(" where downloadstatus=6 OR downloadstatus=3")
				.append(" order by _id DESC ");
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "deleteById throws exception ");
		}
		if (cursor != null) {
			allGames = new ArrayList();
			while (cursor.moveToNext()) {
				GameObject game = init(cursor);
				allGames.add(game);
			}
			cursor.close();
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		} else {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
			return allGames;
		}
		return allGames;
	}

	/**
	 * Returns the first row whose name matches, or null if none does or the query fails. The name
	 * is bound as an argument instead of being joined into the SQL. The cursor is closed in
	 * finally.
	 */
	public synchronized GameObject getGameObjectByName(String name) {
		GameObject game = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ")
				.append(" where name=?");
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();

			cursor = db.rawQuery(sb.toString(), new String[] { name });
			// The break limits the loop to one pass, so only the first match is read.
			while (cursor.moveToNext()) {
				game = init(cursor);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "getGameObjectByName throws exception ");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}
		return game;
	}

	/**
	 * Writes entity as a new row after deleting any row with the same gameid, so repeated inserts
	 * for one id leave a single row. A null entity is only logged. deleteById opens and closes its
	 * own connection before this method opens another.
	 */
	public synchronized void insert(GameObject entity) {
		SQLiteDatabase db = null;
		if (null == entity) {
			Log.d(TAG, "insert throws exception:entity is game!  ");
		} else {
			deleteById(entity.getId());

			ContentValues cv = new ContentValues();
			cv.put("gameposition",
					entity.getGameposition());
			cv.put("gameid", entity.getId());
			cv.put("easyGameId",
					entity.getEasyGameId());
			cv.put("name", entity.getName());
			cv.put("url", entity.getUrl());
			cv.put("size", entity.getSize());
			cv.put("downloadstatus",
					entity.getDownloadstatus());
			cv.put("downloadedsize",
					entity.getDownloadedsize());
			cv.put("downloadtime",
					entity.getDownloadtime());
			cv.put("downloadpath",
					entity.getDownloadpath());

			try {
				db = dbHelper.getWritableDatabase();
				db.insert("download", null, cv);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "insert throws exception ");
			} finally {
				dbHelper.close();
				if (null != db) {
					db.close();
				}
			}
		}
	}

	/**
	 * Returns the row with the given gameId, or null. When nothing matches, moveToFirst leaves the
	 * cursor off any row, the first read in init throws and init returns null. If several rows
	 * match, only the first is returned.
	 */
	public synchronized GameObject queryById(int gameId) {
		GameObject game = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ");
		sb.append("where gameId = ")
				.append(gameId);
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "queryById throws exception ");
		}
		if (null != cursor) {
			cursor.moveToFirst();
			game = init(cursor);
			cursor.close();
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		} else {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}
		return game;
	}

	/**
	 * Selects the same statuses as getDownloading through an IN list, in table order. Unlike
	 * getDownloading, it returns null instead of an empty list when no rows match, and it leaves
	 * out rows init could not read.
	 */
	public synchronized ArrayList queryUnfinish() {
		ArrayList allGames = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from download ");
		sb.append("where downloadstatus in ( ").append(6);
		sb.append(" , ").append(3).append(" )");

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "queryById throws exception ");
		}

		if (null != cursor && cursor.getCount() >= 1) {
			allGames = new ArrayList();

			while (cursor.moveToNext()) {
				GameObject game = init(cursor);
				if (null != game) {
					allGames.add(game);
				}
			}
			cursor.close();
			dbHelper.close();
			if (null != db) {
				db.close();
			}
			return allGames;
		} else {
			if (null != cursor) {
				cursor.close();
			}
			dbHelper.close();
			if (null != db) {
				db.close();
			}
			return allGames;
		}
	}

	/**
	 * Sets size, status, downloaded size and path on rows whose gameid equals id. Returns the
	 * number of changed rows, or 0 if none matched or the update threw.
	 */
	public synchronized int updateGameSizeById(int id, long size, int status,
			long downloadedsize, String downloadedPath) {
		int up = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		cv.put("size", size);
		cv.put("downloadstatus", status);
		cv.put("downloadedsize", downloadedsize);
		cv.put("downloadpath", downloadedPath);

		String whereClause = "gameid=" + id;
		try {
			db = dbHelper.getWritableDatabase();
			up = db.update("download", cv,
					whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "updateGameSizeById throws exception ");
		} finally {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}
		return up;
	}

	/**
	 * Changes only downloadstatus for the matching gameid and leaves the other columns as they
	 * are. Returns the updated row count, or 0 on failure.
	 */
	public synchronized int updateGameStateById(int id, int status) {
		int up = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		cv.put("downloadstatus", status);
		String whereClause = "gameid=" + id;
		try {
			db = dbHelper.getWritableDatabase();
			up = db.update("download", cv,
					whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "updateGameSizeById throws exception ");
		} finally {
			dbHelper.close();
			if (null != db) {
				db.close();
			}
		}
		return up;
	}

}
