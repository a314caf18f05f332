package com.privaria.project.browser.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * COMPILE-ONLY placeholder so that download.Utils compiles before issue 16 lands; issue 16's
 * version replaces it.
 */
public class DownloadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
