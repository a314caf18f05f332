/*
 * Static Android helpers: getResId resolves a resource id by name through reflection on a
 * package's generated R class. checkCardState uses it, with the context's package name, to build
 * an alert when external storage isn't mounted. isAppOnForeground scans the running processes.
 */
package com.privaria.project.browser.utils;

import java.lang.reflect.Field;
import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

public class ApplicationUtils {

	public static Integer getResId(String resType, String variableName,
			String packageName) {
		Object result = null;
		try {
			// For resType "string" and package "a.b" this loads a.b.R$string, then reads the field
			// named variableName and parses its value into an Integer.
			Class<?> resClass = Class.forName(packageName + ".R" + "$"
					+ resType);
			Field field = resClass.getField(variableName);
			result = field.get(resClass.newInstance());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return Integer.parseInt(result.toString());
	}

	/** True when this app's own process runs in the foreground. */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (RunningAppProcessInfo info : processes) {
			// Only the process whose name equals the package name counts, so other processes of
			// the same app are ignored.
			if (info.processName.equals(context.getPackageName())
					&& info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** True when the SD card is mounted; otherwise optionally tells the user why not. */
	public static boolean checkCardState(Context context, boolean showMessage) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		if (showMessage) {
			String pkg = context.getPackageName();
			// Any non-mounted state other than MEDIA_REMOVED, read-only mounting included, gets
			// the unavailable message.
			int msg = Environment.MEDIA_REMOVED.equals(state)
					? getResId("string", "browser_Commons_SDCardErrorNoSDMsg", pkg)
					: getResId("string", "browser_Commons_SDCardErrorSDUnavailable", pkg);
			new AlertDialog.Builder(context)
					.setTitle(getResId("string", "browser_Commons_SDCardErrorTitle", pkg))
					.setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
		}
		return false;
	}
}
