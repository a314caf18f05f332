/*
 * Application hooks: low memory clears the BitmapAjaxCallback bitmap cache, and startup creates a
 * mycache folder under external storage when Utils.checkSdcardAvailable is true; mkdir makes only
 * that last folder.
 */
package com.privaria.project.hotwords;

import android.app.Application;
import android.os.Environment;

import com.androidquery.callback.BitmapAjaxCallback;
import com.privaria.project.foxdownload.utils.Utils;

import java.io.File;

public class MyApp extends Application {
	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Utils.checkSdcardAvailable()) {
			File cacheDir = new File(Environment.getExternalStorageDirectory() + "/mycache/");
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}
		}
	}
}
