/*
 * Opens a URL in the browser app. startURL builds an intent with the optional URL and passes it to
 * gotoBrowserAPK. gotoBrowserAPK uses isGameAppExist to scan the installed packages for
 * BrowserPackageName. If the browser is installed, runBrowserAPK starts it as a launcher entry and
 * carries over only the intent's data URI. Otherwise the intent built by startURL is started
 * unchanged.
 */
package com.privaria.project.ime.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class APKUtils {
	/**
	 * Package name used in two places: the installed-app check in gotoBrowserAPK and the component
	 * that runBrowserAPK targets.
	 */
	public static final String BrowserPackageName = "com.privaria.project.browser";

	public static void startURL(Context context, String url){
		Intent intent = new Intent();
		// setClassName with a Context puts this class name under the calling app's own package,
		// not under BrowserPackageName; only the fallback path starts this component.
		intent.setClassName(context, "com.privaria.project.browser.ui.activities.MainActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A null, empty or whitespace-only URL leaves the data unset, so the browser opens with no
		// page to load.
		if(url != null && !"".equals(url.trim()))
			intent.setData(Uri.parse(url));
		gotoBrowserAPK(context, intent);
	}

	/**
	 * Walks every installed package and stops at the first name that matches without regard to
	 * case; a null pkgname never matches, so it returns false.
	 */
	public static boolean isGameAppExist(Context mContext, String pkgname) {
		boolean isValid = false;
		PackageManager manager = mContext.getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pI = pkgList.get(i);
			if (pI.packageName.equalsIgnoreCase(pkgname)) {
				isValid = true;
				break;
			}
		}
		return isValid;
	}

	public static void runBrowserAPK(Context context, Uri uri) {
		String activityname = getActivityName(context, BrowserPackageName);
		Intent i=new Intent();
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is needed because context may not be an Activity; together with
		// RESET_TASK_IF_NEEDED, an existing browser task comes forward as if the browser were
		// opened from the launcher.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setComponent(new ComponentName(BrowserPackageName, activityname));
		if(uri != null){
			i.setData(uri);
		}
		context.startActivity(i);
	}

	public static void gotoBrowserAPK(Context context, Intent i) {
		if (isGameAppExist(context, BrowserPackageName)){
			runBrowserAPK(context, i.getData());
		}else{
			context.startActivity(i);
		}
	}

	public static String getActivityName(Context context, String pkgname) {
		return "com.privaria.project.browser.ui.activities.MainActivity";
	}
}
