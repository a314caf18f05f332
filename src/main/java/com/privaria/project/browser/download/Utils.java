/*
 * Starts and binds the download service and keeps the resulting interface in the static
 * sDownloadService for use across the app. Each bind stores its connection in a map keyed by a
 * wrapping context and returns a token. Unbinding removes that entry, and the service is stopped
 * once the map is empty. downloadTrack forwards to sDownloadService, which is set only after a
 * connection reports in, so calls made before that or after the last unbind do nothing.
 */
package com.privaria.project.browser.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import com.privaria.project.browser.utils.Common;

import java.util.HashMap;

public class Utils {

	public static IMusicDownloadInterface sDownloadService = null;
	/**
	 * Holds one connection per bind; when it becomes empty, the service is stopped.
	 */
	private static HashMap<Context, DownloadServiceBinder> sConnectionMap = new HashMap<Context, DownloadServiceBinder>();

	/**
	 * Binds without a caller callback.
	 */
	public static DownloadServiceToken bindToDownloadService(Context context) {
		return bindToDownloadService(context, null);
	}

	public static DownloadServiceToken bindToDownloadService(Context context,
			ServiceConnection callback) {
		DownloadServiceToken result = null;
		if (context != null) {
			// A new wrapper on each call gives every bind its own map key, even when the same
			// context binds twice.
			ContextWrapper contextWrapper = new ContextWrapper(context);
			Common.currentServiceIntent = new Intent(contextWrapper,
					DownloadService.class);
			// Starting the service as well as binding it keeps it running when its bindings go
			// away, so unbindFromDownloadService stops it explicitly.
			contextWrapper.startService(Common.currentServiceIntent);
			// Each bind keeps its own connection under its token's context, for its own unbind.
			DownloadServiceBinder serviceBinder = new DownloadServiceBinder(callback);
			// Flag 0 means the bind does not create the service itself, since startService has
			// already asked for it. If bindService fails, nothing is stored and null is returned.
			if (contextWrapper.bindService(Common.currentServiceIntent,
					serviceBinder, 0)) {
				sConnectionMap.put(contextWrapper, serviceBinder);
				result = new DownloadServiceToken(contextWrapper);
			}
		}
		return result;
	}

	/**
	 * Returns true for read-only mounts as well, so true does not mean the storage can be written.
	 */
	public static boolean checkSdcardAvailable() {
		final String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)
				|| status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static void downloadTrack(int downloadId, String strUrl,
			int easyGameId) {
		try {
			if (sDownloadService != null) {
				sDownloadService.downloadTrack(downloadId, strUrl,
						easyGameId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unbinds the token's connection; the last one also stops the service and clears
	 * sDownloadService. Nothing happens if the token has no connection.
	 */
	public static void unbindFromDownloadService(DownloadServiceToken token) {
		if (token != null) {
			ContextWrapper mContextWrapper = token.mWrappedContext;
			DownloadServiceBinder serviceBinder = sConnectionMap.remove(mContextWrapper);
			if (serviceBinder != null) {
				mContextWrapper.unbindService(serviceBinder);
				if (sConnectionMap.isEmpty()) {
					Intent mIntent = new Intent();
					mIntent.setClass(mContextWrapper, DownloadService.class);
					mContextWrapper.stopService(mIntent);
					sDownloadService = null;
				}
			}
		}
	}

	/** What bindToDownloadService hands out; unbindFromDownloadService takes it back. */
	public static class DownloadServiceToken {
		ContextWrapper mWrappedContext;

		DownloadServiceToken(ContextWrapper context) {
			mWrappedContext = context;
		}
	}

	/** Sets sDownloadService when the service connects, then passes the call on to callback. */
	private static class DownloadServiceBinder implements ServiceConnection {
		ServiceConnection mCallback;

		DownloadServiceBinder(ServiceConnection callback) {
			mCallback = callback;
		}

		public void onServiceConnected(ComponentName className, IBinder service) {
			sDownloadService = IMusicDownloadInterface$Stub.asInterface(service);
			if (mCallback != null) {
				mCallback.onServiceConnected(className, service);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			if (mCallback != null) {
				mCallback.onServiceDisconnected(className);
			}
			// Cleared after the callback runs, so downloadTrack calls made later do nothing until
			// the service connects again.
			sDownloadService = null;
		}
	}
}
