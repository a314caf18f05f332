/*
 * Gathers dialog, formatting and storage helpers around one remote download service.
 * bindToDownloadService starts DownloadService and binds it through a DownloadServiceBinder, which
 * it records in sConnectionMap under a new ContextWrapper; it then returns a token. When the
 * connection comes up, the binder stores the interface proxy in sDownloadService, and
 * downloadTrack uses that proxy. unbindFromDownloadService finds the binder through the token and
 * unbinds it. Once no bindings remain, it stops the service and clears the proxy. Calls therefore
 * run in this order: bind, wait for the connection, download, then unbind with the same token.
 */
package com.privaria.project.foxdownload.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StatFs;

import com.privaria.project.foxdownload.DownloadService;
import com.privaria.project.browser.download.IMusicDownloadInterface;
import com.privaria.project.browser.download.IMusicDownloadInterface$Stub;

import java.io.File;
import java.util.HashMap;

public class Utils {
	
	/**
	 * Each bind creates a new wrapper as its key, so every successful bind adds its own entry, and
	 * the map empties only after every token has been unbound.
	 */
	private static HashMap<Context, DownloadServiceBinder> sConnectionMap = new HashMap<Context, DownloadServiceBinder>();

	/**
	 * Null until onServiceConnected runs, and null again after a disconnect or the last unbind.
	 */
	public static IMusicDownloadInterface sDownloadService = null;

	public static class DownloadServiceToken {
		ContextWrapper mWrappedContext;

		DownloadServiceToken(ContextWrapper context) {
			mWrappedContext = context;
		}
	}

	
	public static class ServiceToken {
		ContextWrapper mWrappedContext;

		ServiceToken(ContextWrapper context) {
			mWrappedContext = context;
		}
	}
	
	
	/**
	 * get Default ProgressDialog
	 * 
	 * @param mContext
	 * @param resid
	 */
	public static ProgressDialog getProgressDialog(Context mContext, int resid) {
		ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage(mContext.getString(resid));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	
	/**
	 * get Default ProgressDialog
	 * 
	 * @param mContext
	 * @param message
	 */
	public static ProgressDialog getProgressDialog(Context mContext, String message) {
		ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		return progressDialog;
	}
	

	public static void showDialog(Context mContext, String title, String msg) {
		new AlertDialog.Builder(mContext)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(true).create().show();
	}
	
	
	/**
	 * 判断是否有缓存图片
	 * 
	 * @param ctx
	 * @return true 有缓存图片，false 没有缓存图片
	 */
	public static boolean bitmapIsCache(Context ctx, String filename) {
		// Looks only in the app cache directory, with filename appended as given.
		File file = new File(ctx.getCacheDir().getAbsolutePath() + "/" + filename);
		return file.exists();
	}

	
	public static Uri getUri(String match) {
		return Uri.parse(match);
	}
	
	
	
	public static String toMKByte(long bytes) {
		long K = 1024;
		long M = K * K;
		// The thresholds are strict. For example, 1024 bytes prints as "1024.00B", 1048576 prints
		// as "1024.00KB", and 1536 prints as "1.50KB". The decimal separator follows the default
		// locale because no Locale is passed.
		if (bytes > M) {
			return String.format("%.2f", bytes / (double) M) + "M";
		} else if (bytes > K) {
			return String.format("%.2f", bytes / (double) K) + "KB";
		} else {
			return String.format("%.2f", (double) bytes) + "B";
		}
	}

	/**
	 * 
	 * 通过下载服务下载
	 * 
	 * @param id
	 * */
	public static void downloadTrack(int id, String url, int easyGameId) {
		
		try {
			// A request made before the service connects is dropped without any error, and a
			// RemoteException is only logged.
			if (sDownloadService != null) {
				sDownloadService.downloadTrack(id, url, easyGameId);
			} 
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * this method is used for initilizing the download service
	 */
	public static DownloadServiceToken bindToDownloadService(Context context) {
		return bindToDownloadService(context, null);
	}

	/**
	 * this method is used for initilizing the download service
	 */
	public static DownloadServiceToken bindToDownloadService(Context context,
			ServiceConnection callback) {
		if (context != null) {
			ContextWrapper wrapped_inst = new ContextWrapper(context);
			// 启动服务
			Common.currentServiceIntent = new Intent(wrapped_inst,DownloadService.class);
			// The service is started as well as bound, so it outlives any single binding until the
			// last unbind stops it.
			wrapped_inst.startService(Common.currentServiceIntent);

			// Each bind keeps its own binder under its token's context, for its own unbind.
			DownloadServiceBinder serviceBinder = new DownloadServiceBinder(callback);
			// Flag 0 omits BIND_AUTO_CREATE and relies on the startService call above to create
			// the service. If binding fails, nothing is recorded and null is returned, but the
			// service stays started.
			if (wrapped_inst.bindService(Common.currentServiceIntent, serviceBinder, 0)) {
				sConnectionMap.put(wrapped_inst, serviceBinder);
				return new DownloadServiceToken(wrapped_inst);
			}
		}
		return null;
	}

	/**
	 * this method is used for closing the download service
	 */
	public static void unbindFromDownloadService(DownloadServiceToken token) {
		if (token != null) {
			ContextWrapper wrapped_inst = token.mWrappedContext;
			// remove() makes a second unbind with the same token do nothing.
			DownloadServiceBinder serviceBinder = sConnectionMap.remove(wrapped_inst);
			if (serviceBinder != null) {
				wrapped_inst.unbindService(serviceBinder);
				// The last unbind also stops the service, so downloads end even though it was
				// started with startService.
				if (sConnectionMap.isEmpty()) {
					Intent in = new Intent();
					in.setClass(wrapped_inst, DownloadService.class);
					wrapped_inst.stopService(in);

					// The proxy is cleared here because Android does not call
					// onServiceDisconnected for a normal unbind.
					sDownloadService = null;
				}
			}
		}
	}

	/**
	 * Each binding's connection sets the same static proxy, so the most recent connection wins; it
	 * then forwards the event to the caller's optional callback.
	 */
	private static class DownloadServiceBinder implements ServiceConnection {
		ServiceConnection mCallback;

		DownloadServiceBinder(ServiceConnection callback) {
			mCallback = callback;
		}

		public void onServiceConnected(ComponentName className, IBinder service) {
			sDownloadService = IMusicDownloadInterface$Stub
					.asInterface(service);
			if (mCallback != null) {
				mCallback.onServiceConnected(className, service);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			if (mCallback != null) {
				mCallback.onServiceDisconnected(className);
			}
			
			// The proxy is cleared only after the callback returns.
			sDownloadService = null;
		}
	}
	
	/**
	 * @description	 
	 * 判断sdcard是否可用
	 * @return
	 */
public static boolean checkSdcardAvailable(){
	
		boolean flag = false ;
	
	//获得手机外部存储卡的状态
	String state = Environment.getExternalStorageState();
		
	// Read-only mounts count as available, so true does not mean the card is writable.
	if(state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) //只可读
			|| state.equals(Environment.MEDIA_MOUNTED)){
		flag = true ;
	}
//MEDIA_BAD_REMOVAL-sd卡被移除
//MEDIA_MOUNTED-sd卡已经挂载
//MEDIA_MOUNTED_READ_ONLY-sd卡挂载了，但是是只读状态
//MEDIA_NOFS -sd卡是空白的或者是不被支持的文件系统
//MEDIA_REMOVED-没有sd卡
//MEDIA_SHARED-sd卡已经挂载，但是被当做usb storage
//MEDIA_UNMOUNTABLE-sd卡不能被挂载，可能因为sd卡插入android的时候损坏
//MEDIA_UNMOUNTED-sd卡没有挂载	
	return flag ;
	
}


public static boolean haveDownloadSize(){
	//预留空间
	long leftSize = 10*1024*1024; 
	
	//更新的预留10Mb
	long updateSize = 10*1024*1024;
	
	
	File sdcardDir = Environment.getExternalStorageDirectory(); 
	String path = sdcardDir.getAbsolutePath(); 
	StatFs sf = new StatFs(path);
	
	// Cast to long before multiplying, so block count times block size cannot overflow an int. For
	// example, 5000 blocks of 4096 bytes is 20,480,000 bytes.
	long downloadSize = (long) sf.getAvailableBlocks() * sf.getBlockSize();
	
	long validSize =  downloadSize - updateSize - leftSize;

	// True only when at least the two 10 MB reserves (20,971,520 bytes) are free. In the example
	// above, 20,480,000 minus 20,971,520 is -491,520, which gives false.
	return validSize >=0;
	
}


	
}
