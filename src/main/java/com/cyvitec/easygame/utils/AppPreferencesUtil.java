/*
 * Static helpers over one private preferences file, holding no state of their own: each getter
 * returns the stored value, or the caller's default when the key is absent, and each setter writes
 * one key right away.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store's own settings and kept data (page versions, my games), in the preferences file
 * Common.APPLICATION_NAME.
 */
public class AppPreferencesUtil {

	/**
	 * The file is looked up on every call rather than cached, so callers only need to pass a
	 * Context.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Common.APPLICATION_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringPref(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setStringPref(Context context, String key, String value) {
		// commit() writes to disk before it returns, and its success result is dropped.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBooleanPref(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static int getIntPref(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void setIntPref(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
