package com.privaria.project.browser.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * COMPILE-ONLY placeholder so that download.Utils compiles before issue 16 lands; issue 16's
 * version replaces it.
 */
class Utils$DownloadServiceBinder implements ServiceConnection {
	Utils$DownloadServiceBinder(ServiceConnection callback) {
	}

	public void onServiceConnected(ComponentName className, IBinder service) {
	}

	public void onServiceDisconnected(ComponentName className) {
	}
}
