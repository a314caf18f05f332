/*
 * Typed getters and setters over one private preferences file, each reading a key with its own
 * default or writing it with commit. Nothing is cached: every call opens the file again through
 * prefs, so a value set in one place is seen by the next read anywhere in the process.
 */
package com.privaria.project.ime.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the handwriting and file-store settings in the "systemsetting" preferences
 * file. Run-first and copy-first are true until the handwriting init clears them; the store path
 * is null until Utils.detectFileStoreMode has found one.
 */
public final class SystemSettingHelper {
	private static final String PREFS_NAME = "systemsetting";
	private static final String PREF_HWR_RUNFIRST = "hwrrunfirst";
	private static final String PREF_HWR_COPYFIRST = "hwrcopyfirst";
	private static final String PREF_HWR_USERID = "hwruserid";
	private static final String PREF_HWR_USERIDTYPE = "hwruseridtype";
	private static final String PREF_FILESTORE_PATH = "filestorepath";
	private static final String PREF_FILESTORE_MODE = "filestoremode";

	/**
	 * MODE_PRIVATE keeps the file readable only by this app.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getHwrRunFirst(Context context) {
		return prefs(context).getBoolean(PREF_HWR_RUNFIRST, true);
	}

	public static void setHwrRunFirst(Context context, boolean runFirst) {
		// commit blocks until the write is done and its boolean result is ignored; the same holds
		// for every setter below.
		prefs(context).edit().putBoolean(PREF_HWR_RUNFIRST, runFirst).commit();
	}

	public static boolean getHwrCopyFirst(Context context) {
		return prefs(context).getBoolean(PREF_HWR_COPYFIRST, true);
	}

	public static void setHwrCopyFirst(Context context, boolean copyFirst) {
		prefs(context).edit().putBoolean(PREF_HWR_COPYFIRST, copyFirst).commit();
	}

	public static String getHwrUserId(Context context) {
		// Null until setHwrUserId has stored a value.
		return prefs(context).getString(PREF_HWR_USERID, null);
	}

	public static void setHwrUserId(Context context, String userId) {
		prefs(context).edit().putString(PREF_HWR_USERID, userId).commit();
	}

	public static int getHwrUserIdType(Context context) {
		// -1 is returned while no type has been stored.
		return prefs(context).getInt(PREF_HWR_USERIDTYPE, -1);
	}

	public static void setHwrUserIdType(Context context, int userIdType) {
		prefs(context).edit().putInt(PREF_HWR_USERIDTYPE, userIdType).commit();
	}

	public static String getFileStorePath(Context context) {
		return prefs(context).getString(PREF_FILESTORE_PATH, null);
	}

	public static void setFileStorePath(Context context, String path) {
		prefs(context).edit().putString(PREF_FILESTORE_PATH, path).commit();
	}

	/**
	 * The mode is only written here; this class has no getter for it.
	 */
	public static void setFileStoreMode(Context context, int mode) {
		prefs(context).edit().putInt(PREF_FILESTORE_MODE, mode).commit();
	}
}
