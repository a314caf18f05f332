package com.privaria.project.foxdownload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.privaria.project.browser.db.DBHelper;

import java.util.List;

/**
 * Base for table access; every operation opens the writable database and closes the helper
 * afterwards, and is synchronized so two calls never share an open connection.
 */
public abstract class DBControl {
	protected DBHelper dbHelper = null;
	private static final boolean DBG = true;
	
	protected DBControl(Context context) {
		// The file name and version 2 are passed to the helper; raising the version is what makes
		// the helper upgrade an existing database.
		dbHelper = new DBHelper(context, "17FoxIMEDM.db",
				null, 2);
	}
	
	/**
	 * insert one record.
	 * 
	 * @return the new row id, or -1 on failure
	 */
	public synchronized long insert(String table, ContentValues cv) {
		long rowId = -1;
		if (cv == null) {
			return rowId;
		}
			try {
				// SQLiteDatabase.insert returns -1 itself on failure, so rowId stays -1 both when
				// insert fails and when it throws.
				rowId = dbHelper.getWritableDatabase().insert(table, null, cv);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
			}
		return rowId;
	}

	/**
	 * insert records in one transaction.
	 * 
	 * @return false if the list is empty or a single insert fails or throws
	 */
	public synchronized boolean multiInsert(String table, List<ContentValues> cvs)
			 {
		if (cvs == null || cvs.size() < 1) {
			return false;
		}
		SQLiteDatabase mSQLiteDatabase = null;
		try {
			mSQLiteDatabase = dbHelper.getWritableDatabase();
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < cvs.size(); i++) {
				long resultRowId = -1;
				resultRowId = mSQLiteDatabase
						.insert(table, null, cvs.get(i));

				// Returning here skips setTransactionSuccessful, so endTransaction in finally
				// rolls back every row inserted so far.
				if (resultRowId < 1) {
					return false;
				}
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (mSQLiteDatabase != null) {
				mSQLiteDatabase.endTransaction();
			}
			dbHelper.close();
		}
		return true;
	}

	public abstract List<Object> query(String table, String selection);

	/**
	 * delete.
	 * 
	 * @return number of deleted rows
	 */
	public synchronized int delete(String table, String selection) {
		
		int result = 0;
		
			try {
				result = dbHelper.getWritableDatabase().delete(table,
						selection, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
			}
		return result;
	}

	/**
	 * update.
	 * 
	 * @return number of updated rows
	 */
	public synchronized int update(String table, String selection, ContentValues cv) {

		
		int result = 0;
		if (cv == null) {
			return result;
		}
		// An empty selection would update every row, so the call is refused and returns 0.
		if (TextUtils.isEmpty(selection)) {
			return result;
		}
			try {
				result = dbHelper.getWritableDatabase().update(table, cv,
						selection, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
			}
		return result;
	}
	
	
	/**
	 * multi update, each row matched by the value of the given key column.
	 * 
	 * @return false if the list is empty or a single update matches nothing or throws
	 */
	public synchronized boolean multiUpdate(String table, String selection, List<ContentValues> cvs) {

		if (cvs == null || cvs.size() < 1) {
			return false;
		}
		
		SQLiteDatabase mSQLiteDatabase = null;
		try {
			mSQLiteDatabase = dbHelper.getWritableDatabase();
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < cvs.size(); i++) {
				int result = 0;
				result = mSQLiteDatabase.update(table, cvs.get(i),
						selection + " = " + cvs.get(i).get(selection), null);
				// One row matching nothing rolls back all updates in this batch.
				if (result < 1) {
					return false;
				}
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (mSQLiteDatabase != null) {
				mSQLiteDatabase.endTransaction();
			}
			dbHelper.close();
		}
		return true;
	}

	/**
	 * execute a raw sql statement.
	 */
	public synchronized void doSql(String sql) {

			if (sql != null) {
					try {
						dbHelper.getWritableDatabase().execSQL(sql);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						dbHelper.close();
					}
			}
	}
}
