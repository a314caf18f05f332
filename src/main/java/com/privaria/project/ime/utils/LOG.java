/*
 * Wraps android.util.Log so that a call logs only when its print flag is true and LEVEL is at
 * least that call's priority. A higher LEVEL therefore lets more through. For example, LEVEL =
 * Log.WARN would drop only e, and LEVEL = Log.VERBOSE would pass only v.
 */
package com.privaria.project.ime.utils;

import android.util.Log;

public class LOG {
	/**
	 * With Log.ERROR every level from VERBOSE to ERROR passes, so only the print flag filters.
	 */
	private static int LEVEL = Log.ERROR;
	public static void v(boolean print, String TAG ,String MSG)
	{
		if(print && (LEVEL >= Log.VERBOSE))
		Log.v(TAG, MSG);
	}
	public static void d(boolean print, String TAG ,String MSG)
	{
		if(print && (LEVEL >= Log.DEBUG))
		Log.d(TAG, MSG);
	}
	public static void i(boolean print, String TAG ,String MSG)
	{
		if(print && (LEVEL >= Log.INFO))
		Log.i(TAG, MSG);
	}
	public static void w(boolean print, String TAG ,String MSG)
	{
		if(print && (LEVEL >= Log.WARN))
		Log.w(TAG, MSG);
	}
	public static void e(boolean print, String TAG ,String MSG)
	{
		if(print && (LEVEL >= Log.ERROR))
		Log.e(TAG, MSG);
	}

}
