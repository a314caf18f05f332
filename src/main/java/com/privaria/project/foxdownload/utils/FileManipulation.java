package com.privaria.project.foxdownload.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * File actions on downloaded games.
 */
public class FileManipulation {

	/**
	 * Hands the downloaded APK at path to the system package installer. The third argument is
	 * passed as 0 by every caller and is not used.
	 */
	public static void install(String path, Context context, double flag) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the file to the installer.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK is needed because context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Deletes the file at path, if there is one. */
	public static void delFile(String path) {
		// For a missing file, delete just returns false.
		new File(path).delete();
	}
}
