package com.privaria.project.ime.bean;

import android.content.SharedPreferences;

/**
 * The IME's settings as last loaded from the default shared preferences, which SettingsActivity
 * writes through R.xml.settings.
 */
public class Settings {
	/** The value of R.string.setting_isacceptpush_key. */
	private static final String KEY_ACCEPT_PUSH = "setting_isacceptpush_key";

	private static Settings sInstance;
	/**
	 * True until the preferences are first read, the same default that getBoolean is given.
	 */
	private static boolean sAcceptPush = true;

	private Settings() {
	}

	/** Loads the values from the given preferences and returns the one instance. */
	public static Settings getInstance(SharedPreferences pref) {
		if (sInstance == null) {
			sInstance = new Settings();
		}
		// Read again on every call, not only the first, so each call refreshes the value.
		sAcceptPush = pref.getBoolean(KEY_ACCEPT_PUSH, true);
		return sInstance;
	}

	/** Whether the user accepts the daily hot-word push. */
	public static boolean getAcceptPush() {
		return sAcceptPush;
	}
}
