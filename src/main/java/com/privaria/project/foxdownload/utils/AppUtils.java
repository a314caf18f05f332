/*
 * Reports whether the package manager knows the given package, and returns false for an empty name
 * or a null context.
 */
package com.privaria.project.foxdownload.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppUtils {
	
	
	public static boolean checkApkExist(Context context,String packageName) {
		if (TextUtils.isEmpty(packageName) || (context == null))
			return false;
	 
		try {
			// A NameNotFoundException is the only sign of absence; any successful lookup means
			// true.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

}
