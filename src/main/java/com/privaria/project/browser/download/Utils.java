package com.privaria.project.browser.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.RemoteException;

import com.privaria.project.browser.utils.Common;

/**
 * Static helpers for binding to DownloadService and reaching it through sDownloadService.
 */
public class Utils {

	/**
	 * Stays null until something assigns a connected service; calls made while it is null are
	 * skipped silently.
	 */
	public static IMusicDownloadInterface sDownloadService = null;
	private static Utils$DownloadServiceBinder serviceBinder;

	public static Utils$DownloadServiceToken bindToDownloadService(Context context) {
		return bindToDownloadService(context, null);
	}

	/**
	 * Starts the service and then binds to it, so it keeps running after unbinding until
	 * stopService runs; returns null if context is null or binding fails.
	 */
	public static Utils$DownloadServiceToken bindToDownloadService(Context context,
			ServiceConnection callback) {
		Utils$DownloadServiceToken result = null;
		if (context != null) {
			ContextWrapper contextWrapper = new ContextWrapper(context);
			Common.currentServiceIntent = new Intent(contextWrapper,
					DownloadService.class);
			contextWrapper.startService(Common.currentServiceIntent);
			// Only the latest connection is kept, so a second bind replaces the one that unbind
			// will release.
			serviceBinder = new Utils$DownloadServiceBinder(callback);
			if (contextWrapper.bindService(Common.currentServiceIntent,
					serviceBinder, 0)) {
				result = new Utils$DownloadServiceToken(contextWrapper);
			}
		}
		return result;
	}

	public static boolean checkSdcardAvailable() {
		final String status = Environment.getExternalStorageState();
		// A read-only mount also counts as available, so a true result does not mean the card can
		// be written to.
		if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)
				|| status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static void downloadTrack(int downloadId, String strUrl,
			int maxConnection) {
		try {
			if (sDownloadService != null) {
				sDownloadService.downloadTrack(downloadId, strUrl,
						maxConnection);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unbinds, stops the service and clears sDownloadService; nothing happens if no connection was
	 * ever created.
	 */
	public static void unbindFromDownloadService(Utils$DownloadServiceToken token) {
		if (token != null) {
			ContextWrapper mContextWrapper = token.mWrappedContext;
			if (serviceBinder != null) {
				mContextWrapper.unbindService(serviceBinder);
				Intent mIntent = new Intent();
				mIntent.setClass(mContextWrapper, DownloadService.class);
				mContextWrapper.stopService(mIntent);
				sDownloadService = null;
			}
		}
	}
}
