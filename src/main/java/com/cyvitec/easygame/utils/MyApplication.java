package com.cyvitec.easygame.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The store's one shared object (a plain singleton: the app has its own Application class). The
 * store looks its resources up by name in the R class named JAR_PACKAGE_NAME. Downloaded games are
 * kept under easyPlay/download/ on the external storage, by their download name.
 */
public class MyApplication {
	/** The R class the store's resources are read from. */
	public static String JAR_PACKAGE_NAME = "com.privaria.project.ime_zn.R";

	/** The store's channel, reported with each download. */
	public static String CHANNEL_ID = Common.channelID;

	private static MyApplication instance;

	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	/** The resource id of the given type ("layout", "id", "string", ...) and name. */
	public static int getNewId(String type, String name) {
		try {
			// Nested R classes are named R$layout, R$id and so on, so the class looked up is
			// JAR_PACKAGE_NAME plus "$" plus the type.
			Field field = Class.forName(JAR_PACKAGE_NAME + "$" + type).getField(name);
			return field.getInt(null);
		} catch (Exception e) {
			// A missing name fails loudly rather than returning 0, so a wrong name shows at first
			// use.
			throw new IllegalArgumentException("no resource " + type + "/" + name, e);
		}
	}

	/**
	 * context is not used; every caller gets CHANNEL_ID.
	 */
	public String getChannelId(Context context) {
		return CHANNEL_ID;
	}

	/** Where the download of the given name is kept. */
	public static File getApkFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), Common.APPLICATION_NAME + "/download/" + name);
	}

	/** Opens the system installer on the downloaded package. */
	public static void startInstall(String name, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(getApkFile(name)), "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an activity, such as a service, start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The package of the task on top, "" when none is known. */
	public static String getRunningPkgName(Context context) {
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		// An empty list gives "", so callers always get a non-null string.
		return tasks.isEmpty() ? "" : tasks.get(0).topActivity.getPackageName();
	}

	public static void deleteApk(String name) {
		getApkFile(name).delete();
	}

	public static boolean judgeInstalled(String packageName, Context context) {
		try {
			// Flags 0 ask only whether the package exists; NameNotFoundException means not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
