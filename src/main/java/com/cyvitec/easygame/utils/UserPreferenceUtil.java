/*
 * Works like the store's settings helper but on the user's own file: getters fall back to the
 * given default when a key is missing.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in store user's data (username, nick, head, point, usermoney, isonline), in the
 * preferences file Common.APPLICATION_USER_STATUS.
 */
public class UserPreferenceUtil {

	/**
	 * Fetched on each call, and private mode keeps the file to this app.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Common.APPLICATION_USER_STATUS, Context.MODE_PRIVATE);
	}

	public static String getStringPref(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setStringPref(Context context, String key, String value) {
		// UserCenterUtil calls this from worker threads for usermoney and buylist, and commit
		// blocks that thread until the value is written.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBooleanPref(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setBooleanPref(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
