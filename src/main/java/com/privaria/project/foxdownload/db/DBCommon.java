/*
 * Names the SQLite download table and each of its columns, and joins those same constants into a
 * CREATE TABLE IF NOT EXISTS statement. A column renamed here therefore changes both the schema
 * and every query built from these names, and running the statement on an existing table leaves
 * that table untouched.
 */
package com.privaria.project.foxdownload.db;

public class DBCommon {

	/**
	 * The create statement does not reference this value, and the table has no version column.
	 */
	public static final int DOWNLOAD_GAME_VERSION = 1;
	
	public static final String TABLE_DOWNLOADE = "download";
	public static final String EASYGAMEID = "easyGameId";
	
	public static final String DOWNLOAD_GAME_POSITION = "gameposition";
	
	/**
	 * The create statement declares this column INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
	 * assigns it on insert.
	 */
	public static final String DOWNLOAD_GAME_ID = "_id";
	
	public static final String DOWNLOAD_GAME_GAMEID = "gameid";
	
	public static final String DOWNLOAD_GAME_NAME = "name";
	
	public static final String DOWNLOAD_GAME_URL = "url";
	
	public static final String DOWNLOAD_GAME_DOWNLOAD_PATH = "downloadpath";
	
	public static final String DOWNLOAD_GAME_SIZE = "size";
	
	public static final String DOWNLOAD_GAME_DOWNLOAD_STATUS = "downloadstatus";
	
	public static final String DOWNLOAD_GAME_DOWNLOAD_SIZE = "downloadedsize";
	
	public static final String DOWNLOAD_GAME_DOWNLOAD_TIME = "downloadtime";
	
	// create table download
	public static final String CREATE_TABLE_DOWNLOAD = " CREATE TABLE IF NOT EXISTS "
			+ TABLE_DOWNLOADE
			+ " ( "
			+ DOWNLOAD_GAME_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT "
			+ ","
			+ DOWNLOAD_GAME_POSITION
			+ " INTEGER "
			+ ", "
			+ DOWNLOAD_GAME_GAMEID
			+ " INTEGER "
			+ ", "
			+ EASYGAMEID
			+ " INTEGER "
			+ ", "
			+ DOWNLOAD_GAME_NAME
			+ " VARCHAR "
			+ ", "
			+ DOWNLOAD_GAME_URL
			+ " VARCHAR "
			+ ","
			+ DOWNLOAD_GAME_DOWNLOAD_PATH
			+ " VARCHAR "
			+ ","
			+ DOWNLOAD_GAME_SIZE
			+ " INTEGER "
			+ ","
			+ DOWNLOAD_GAME_DOWNLOAD_STATUS
			+ " INTEGER "
			+ ","
			+ DOWNLOAD_GAME_DOWNLOAD_SIZE
			+ " INTEGER "
			+ ","
			+ DOWNLOAD_GAME_DOWNLOAD_TIME
			+ " INTEGER "
			+ ")";
}
