/*
 * Static wrappers over android.util.Log that write only when the caller passes isTrace as true and
 * LEVEL reaches the method's threshold, from 2 for v up to 6 for e.
 */
package com.privaria.project.foxdownload;

import android.util.Log;

public class LOG {

	/**
	 * At 6 every method passes the level check, so only isTrace filters.
	 */
	private static int LEVEL = 6;

	public static void v(boolean isTrace, String TAG, String MSG) {
		if (isTrace && LEVEL >= 2)
			Log.v(TAG, MSG);
	}

	public static void d(boolean isTrace, String TAG, String MSG) {
		if (isTrace && LEVEL >= 3)
			Log.d(TAG, MSG);
	}

	public static void i(boolean isTrace, String TAG, String MSG) {
		if (isTrace && LEVEL >= 4)
			Log.i(TAG, MSG);
	}

	public static void w(boolean isTrace, String TAG, String MSG) {
		if (isTrace && LEVEL >= 5)
			Log.w(TAG, MSG);
	}

	public static void e(boolean isTrace, String TAG, String MSG) {
		if (isTrace && LEVEL >= 6)
			Log.e(TAG, MSG);
	}
}
