/*
 * Stores download records in the "download" SQLite table and converts rows to and from GameObject.
 * The instance methods that touch the table are synchronized on the GameDB object. Each opens a
 * database through the inherited dbHelper and closes both helper and database before returning, so
 * no connection is kept between calls. Rows are keyed by the gameid column: insert first deletes
 * any row with the same id, and the update, delete and id lookups all match on it, while
 * getGameObjectByName matches on name. Every query maps its cursor rows through init.
 */
package com.privaria.project.foxdownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.privaria.project.foxdownload.db.DBControl;

import java.util.ArrayList;
import java.util.List;

public class GameDB extends DBControl {

    private static final String LOGTAG = "GameDB";

    private static final boolean DBG = true;

    /**
     * Shared SELECT prefix. Callers append a clause that begins with where, and the trailing space
     * keeps the two words apart.
     */
    private static final String queryHead = "select * from download ";

    /**
     * This is the tag actually passed to Log throughout the class.
     */
    public static final String TAG = GameDB.class.getSimpleName();

    private Context context;

    public GameDB(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 增加下载任务信息
     * 
     * @param entity
     */
    public synchronized void insert(GameObject entity) {
        // A null entity is logged and ignored, and nothing is written.
        if (entity == null) {
            Log.d(TAG, "insert throws exception:entity is game!  ");
            return;
        }
        // Deleting any row with the same gameid first means insert never leaves two rows for one
        // game. isExsitTrack would report two rows as a multi-row match and answer -1.
        deleteById(entity.getId());
        ContentValues contentValues = new ContentValues();
        contentValues.put("gameposition", entity.getGameposition());
        contentValues.put("gameid", entity.getId());
        contentValues.put("easyGameId", entity.getEasyGameId());
        contentValues.put("name", entity.getName());
        contentValues.put("url", entity.getUrl());
        contentValues.put("size", entity.getSize());
        contentValues.put("downloadstatus", entity.getDownloadstatus());
        contentValues.put("downloadedsize", entity.getDownloadedsize());
        contentValues.put("downloadtime", entity.getDownloadtime());
        contentValues.put("downloadpath", entity.getDownloadpath());

        SQLiteDatabase db = null;
        try {
            // Failures are logged and swallowed, so the caller cannot tell whether the row was
            // written.
            db = dbHelper.getWritableDatabase();
            db.insert("download", null, contentValues);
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

    /**
     * 查询所有没完成的下载
     */
    public synchronized ArrayList<GameObject> queryUnfinish() {
        // Stays null when the query throws or matches no rows, so this method returns null rather
        // than an empty list.
        ArrayList<GameObject> lists = null;
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        // Builds "where downloadstatus in ( 6 , 3 )". A new GameObject starts with status 6, so a
        // record inserted without setting a status is selected here.
        queryString.append("where downloadstatus in ( ").append(6);
        queryString.append(" , ").append(3).append(" )");
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(queryString.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "queryById throws exception ");
        }

        if (cur == null || cur.getCount() < 1) {
            if (cur != null) {
                cur.close();
            }
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        } else {
            lists = new ArrayList<GameObject>();
            while (cur.moveToNext()) {
                // init returns null for a row it cannot read, and such rows are skipped rather
                // than added.
                GameObject entity = init(cur);
                if (entity != null) {
                    lists.add(entity);
                }
            }
            cur.close();
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        }
        return lists;
    }

    /**
     * 通过下载任务ID查询任务信息
     * 
     * @param id
     */
    public synchronized GameObject queryById(int id) {
        // Returns null when the query throws or no row matches. On an empty cursor moveToFirst
        // fails, the reads inside init throw, and init's catch yields null.
        GameObject entity = null;
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        // SQLite column names are case-insensitive, so gameId here and gameid elsewhere name the
        // same column.
        queryString.append("where gameId = ").append(id);
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(queryString.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "queryById throws exception ");
        }

        if (cur != null) {
            // Only the first matching row is read, and any further rows with this gameid are
            // ignored.
            cur.moveToFirst();
            entity = init(cur);
            cur.close();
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
        return entity;
    }

    public synchronized GameObject getGameObjectByName(String name) {
        GameObject gameObject = null;
        StringBuffer queryString = new StringBuffer();
        // The name is bound as a parameter, so quotes inside it need no escaping.
        queryString.append(queryHead).append(" where name=?");
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(queryString.toString(), new String[] { name });
            // Only the first row with this name is mapped, and the result stays null if there is
            // none.
            if (cursor.moveToNext()) {
                gameObject = init(cursor);
            }
            // The finally block still closes the helper and database before this return completes.
            return gameObject;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getGameObjectByName throws exception " );
        } finally {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        }
        return gameObject;
    }

    /**
     * Returns the stored downloadstatus when exactly one row has this gameid. It returns -1 when
     * the query throws, when zero or several rows match, or when the stored status is 0. Example:
     * one row with status 3 yields 3, and one row with status 0 yields -1.
     */
    public synchronized int isExsitTrack(int id) {
        int status = -1;
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        queryString.append("where gameId = ").append(id);
        // The string built above is only logged. The lookup itself goes through query with the id
        // passed as a bound argument.
        Log.d(TAG, "sql : " + queryString.toString());
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db
                    .query("download", null, " gameId = ?", new String[] { "" + id }, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "queryById throws exception ");
        }

        if (cursor == null) {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
            Log.e(TAG, "Table cursor is null when queryBygameId ");
        } else if (cursor.getCount() == 0) {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
            Log.e(TAG, "No record in table when queryBygameId");
            cursor.close();
        } else if (cursor.getCount() > 1) {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
            Log.e(TAG, "Got a multi cursor when queryBygameId");
            cursor.close();
        } else {
            cursor.moveToFirst();
            status = cursor.getInt(cursor.getColumnIndex("downloadstatus"));
            Log.d(TAG, "return status is :" + status);
            dbHelper.close();
            if (null != db) {
                db.close();
            }
            cursor.close();
            // A stored 0 becomes -1, so callers see the same value for a zero status as for a
            // missing record.
            if (status == 0) {
                status = -1;
            }
        }
        return status;
    }

    /**
     * 通过下载任务ID更新任务信息
     * 
     * @param id
     */
    public synchronized int updateGameSizeById(int id, long size, int downloadstatus,
            long downloadedsize, String downloadpath) {
        // Holds the number of rows changed. It stays 0 when no row has this gameid or the update
        // throws.
        int result = 0;
        ContentValues cv = new ContentValues();
        // All four columns are overwritten together, so passing a null downloadpath stores NULL in
        // place of the old path.
        cv.put("size", size);
        cv.put("downloadstatus", downloadstatus);
        cv.put("downloadedsize", downloadedsize);
        cv.put("downloadpath", downloadpath);
        StringBuffer whereClause = new StringBuffer();
        whereClause.append("gameid").append("=").append(id);

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            result = db.update("download", cv, whereClause.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "updateGameSizeById throws exception ");
        } finally {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        }

        return result;
    }

    /**
     * 通过下载任务ID更新任务信息
     * 
     * @param id
     */
    public synchronized int updateGameStateById(int id, int downloadstatus) {
        // Only downloadstatus changes. The method returns the updated row count, which is 0 on no
        // match or failure.
        int result = 0;
        ContentValues cv = new ContentValues();
        cv.put("downloadstatus", downloadstatus);
        StringBuffer whereClause = new StringBuffer();
        whereClause.append("gameid").append("=").append(id);

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            result = db.update("download", cv, whereClause.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "updateGameSizeById throws exception ");
        } finally {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        }
        return result;
    }

    /**
     * 从库中读取downloading的条目
     */
    public synchronized ArrayList<GameObject> getDownloading() {
        // Uses the same status set as queryUnfinish but lists the highest _id first. It returns an
        // empty list when nothing matches and null only when the query throws.
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        queryString.append(" where downloadstatus=" + 6);
        queryString.append(" OR downloadstatus=" + 3);
        queryString.append(" order by _id DESC ");
        Cursor cur = null;
        SQLiteDatabase db = null;
        ArrayList<GameObject> lists = null;

        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(queryString.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteById throws exception ");
        }
        if (cur != null) {
            lists = new ArrayList<GameObject>();
            while (cur.moveToNext()) {
                // Unlike queryUnfinish, this method adds a row that init cannot read as a null
                // element.
                GameObject entity = init(cur);
                lists.add(entity);
            }

            cur.close();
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
        return lists;
    }

    /**
     * 读取下载信息库的所有条目信息
     */
    public synchronized ArrayList<GameObject> getDownloadGame() {
        // Selects every row with no filter or ordering. The list is empty for an empty table and
        // null only if the query throws.
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        Cursor cur = null;
        SQLiteDatabase db = null;
        ArrayList<GameObject> lists = null;

        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(queryString.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteById throws exception ");
        }
        if (cur != null) {
            lists = new ArrayList<GameObject>();
            while (cur.moveToNext()) {
                GameObject entity = init(cur);
                lists.add(entity);
            }

            cur.close();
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
        return lists;
    }

    /**
     * 返回所有已经完成的记录
     */
    public synchronized ArrayList<GameObject> getAllDownloaded() {
        // Selects rows with downloadstatus 1, highest _id first. It follows getDownloading's
        // rules: an empty list when none match, null on failure, and possible null elements.
        ArrayList<GameObject> lists = null;
        SystemClock.uptimeMillis();
        StringBuffer queryString = new StringBuffer();
        queryString.append(queryHead);
        queryString.append(" where downloadstatus=" + 1);
        queryString.append(" order by _id DESC ");
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(queryString.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteById throws exception ");
        }
        if (cur != null) {
            lists = new ArrayList<GameObject>();
            while (cur.moveToNext()) {
                GameObject entity = init(cur);
                lists.add(entity);
            }

            cur.close();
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
        return lists;

    }

    /**
     * 通过下载任务ID删除某一条下载任务
     * 
     * @param id
     */
    public synchronized int deleteById(int id) {
        // Holds the number of rows removed, as returned by SQLiteDatabase.delete. It is 0 when
        // nothing matched or the delete threw, and insert calls this method before every write.
        int nStatus = 0;
        StringBuffer whereClause = new StringBuffer();
        whereClause.append("gameid").append(" = ").append(id);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            nStatus = db.delete("download", whereClause.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "deleteById throws exception ");
        } finally {
            dbHelper.close();
            if (null != db) {
                db.close();
            }
        }

        return nStatus;
    }

    /**
     * Maps the cursor's current row, so the cursor must already be positioned on one. If a column
     * is missing, getColumnIndex gives -1 and the read throws. The whole object is then discarded
     * as null rather than returned half-filled.
     */
    private synchronized GameObject init(Cursor cur) {
        GameObject entity = null;
        if (cur == null) {
            return entity;
        }
        GameObject gameInfo = null;
        try {
            gameInfo = new GameObject();
            gameInfo.setGameposition(cur.getInt(cur.getColumnIndex("gameposition")));
            gameInfo.setId(cur.getInt(cur.getColumnIndex("gameid")));
            gameInfo.setEasyGameId(cur.getInt(cur.getColumnIndex("easyGameId")));
            gameInfo.setName(cur.getString(cur.getColumnIndex("name")));
            gameInfo.setUrl(cur.getString(cur.getColumnIndex("url")));
            gameInfo.setSize(cur.getLong(cur.getColumnIndex("size")));
            gameInfo.setDownloadstatus(cur.getInt(cur.getColumnIndex("downloadstatus")));
            gameInfo.setDownloadedsize(cur.getLong(cur.getColumnIndex("downloadedsize")));
            gameInfo.setDownloadtime(cur.getInt(cur.getColumnIndex("downloadtime")));
            gameInfo.setDownloadpath(cur.getString(cur.getColumnIndex("downloadpath")));
            entity = gameInfo;
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    @Override
    public List<Object> query(String tableName, String sql) {

        return null;
    }

    /**
     * 删除所有数据，不删除表
     * 
     * @param context
     */
    public static int deleteDownloadData(Context context) {
        // Returns 0 without doing anything when context is null. Otherwise a new GameDB runs the
        // inherited delete on the download table with an empty where string.
        int delcount = 0;
        if (context != null) {
            GameDB db = new GameDB(context);
            delcount = db.delete("download", "");
        }
        return delcount;
    }
}
