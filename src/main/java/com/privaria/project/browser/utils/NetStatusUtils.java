package com.privaria.project.browser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetStatusUtils {
	/**
	 * Returns the passed flag when an active network reports available, and false otherwise, so it
	 * can lower true to false but never raise false.
	 */
	public static boolean theNetIsOK(Context context, boolean theNetIsOK) {
		boolean netIsOk = theNetIsOK;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			Log.d("network state",
					"<<<<<<<<<<<< The Phone Net Is ok>>>>>>>>>>>>>>>>>>");
		} else {
			netIsOk = false;
			Log.e("network state",
					"<<<<<<<<<<<< The Phone Net Is ERROR>>>>>>>>>>>>>>>>>>");
		}
		return netIsOk;

	}
}
