/*
 * Application subclass that clears the BitmapAjaxCallback image cache whenever the system reports
 * low memory.
 */
package com.privaria.project.foxdownload.activity;

import android.app.Application;

import com.androidquery.callback.BitmapAjaxCallback;

public class MainApplication extends Application {
	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
