/*
 * Static helpers for the input method. detectFileStoreMode picks a storage place, trying writable
 * external storage first and then an app-private directory, using getExternalStoragePath and
 * getAvailableStore. The copy methods then write recognizer setting files or an APK from assets
 * into a given path. The class also provides toast, text-encoding, pixel-size, package, network
 * and chmod helpers. All logging goes through LOG with DBG as the print flag.
 */
package com.privaria.project.ime.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

public class Utils {

	private static final String TAG = Utils.class.getSimpleName();
	/**
	 * Passed as the print flag to every LOG call here, so whether output appears still depends on
	 * LOG's level check.
	 */
	private static final boolean DBG = true;
	/**
	 * Holds only the toast made by showToast(Context, int). The string variant never stores its
	 * toast, so hideToast cannot cancel that one.
	 */
	private static Toast mToast = null;
    private static final int TOAST_OFFSET_X = 0;
    /**
     * Pixel offset below the top edge, used with TOP gravity in showToast(Context, String).
     */
    private static final int TOAST_OFFSET_Y = 200;

	/**
	 * getFileEncoding compares these with a file's first bytes. This array has three entries; the
	 * two below have two each.
	 */
	private static final byte[] UTF8_HEADER = new byte[] { (byte) 0xEF,
			(byte) 0xBB, (byte) 0xBF };
	private static final byte[] UNICODE_HEADER = new byte[] { (byte) 0xFF,
			(byte) 0xFE };
	private static final byte[] UNICODE_BE_HEADER = new byte[] { (byte) 0xFE,
			(byte) 0xFF };
	private static final String STR_ENCODE_UTF8 = "utf-8";
	private static final String STR_ENCODE_GBK = "gbk";
	private static final String STR_ENCODE_UNICODE_LE = "UTF-16LE";
	private static final String STR_ENCODE_UNICODE_BE = "UTF-16BE";

	/**
	 * Returns the root path only when the state is MEDIA_MOUNTED and the root directory can be
	 * written. Any other state, including a read-only mount, gives null.
	 */
	public static String getExternalStoragePath() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Mounted; usable only if the directory can be written
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = Environment.getExternalStorageDirectory().canWrite();
		} else {
			// Something else is wrong. It may be one of many other states, but all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = false;
			mExternalStorageWriteable = false;
		}

		if(mExternalStorageAvailable && mExternalStorageWriteable){
			return Environment.getExternalStorageDirectory().getPath();
		}else{
			return null;
		}
	}
	/**
	 * Multiplies available blocks by block size and divides down to whole megabytes, rounding
	 * toward zero. For example, 1000 blocks of 4096 bytes is 4,096,000 bytes; divided by 1024 that
	 * is 4000, and again by 1024 it is 3.
	 */
	public static int getAvailableStore(String filePath) {
		StatFs statFs = new StatFs(filePath);
		long blocSize = statFs.getBlockSize();
		long availaBlock = statFs.getAvailableBlocks();
		return (int) (availaBlock * blocSize / 1024 / 1024);
	}

	/**
	 * Reads only the leading decimal digits of strSize, treats them as dp and scales them by
	 * screen density. For example, "24px" at density 1.5 gives 24 * 1.5 + 0.5 = 36.5, which
	 * becomes 36. strSize must start with a digit; otherwise the substring is empty and parseInt
	 * throws NumberFormatException.
	 */
	public static int getPixelSize(Context context, String strSize) {
		int nCount = strSize.length();
		int nEffectiveLen = 0;
		for (; nEffectiveLen < nCount; nEffectiveLen++) {
			if (strSize.charAt(nEffectiveLen) < '0'
					|| strSize.charAt(nEffectiveLen) > '9')
				break;
		}
		float fSize = Integer.parseInt(strSize
				.substring(0, nEffectiveLen));
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (fSize * scale + 0.5f);
	}

	/**
	 * Builds a new toast on every call and does not cancel earlier ones. The default view is
	 * wrapped in a horizontal LinearLayout and shown at the top center, TOAST_OFFSET_Y pixels
	 * down.
	 */
	public static void showToast(Context context,String strToast){
		Toast toast = Toast.makeText(context, strToast, Toast.LENGTH_SHORT);
		View v = toast.getView();
		LinearLayout lay = new LinearLayout(context);
		lay.setOrientation(LinearLayout.HORIZONTAL);
		lay.addView(v);
		toast.setView(lay);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, TOAST_OFFSET_X, TOAST_OFFSET_Y);
		toast.show();
	}
	
	public static void showToast(Context context, int id) {
		// Cancelling the previous toast first means rapid calls replace the message on screen
		// instead of queueing behind it.
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		mToast.show();
	}
	
	public static void hideToast() {
		if(mToast != null){
			mToast.cancel();
			mToast = null;
		}
	}
	
	/**
	 * Starts from gbk and replaces it only when a header matches. The three-byte UTF8_HEADER is
	 * tested before the two-byte headers, which compare only the first two bytes. A missing or
	 * unreadable file is logged and still yields gbk.
	 */
	public static String getFileEncoding(File file) {
		byte[] headBytes = new byte[3];
		String strEncoding = STR_ENCODE_GBK;
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			// read may fill fewer than three bytes for a short file; the unfilled entries keep the
			// 0 set when the array was created.
			fileInputStream.read(headBytes, 0, 3);
			fileInputStream.close();

			if ((headBytes[0] == UTF8_HEADER[0])
					&& (headBytes[1] == UTF8_HEADER[1])
					&& (headBytes[2] == UTF8_HEADER[2])) {
				strEncoding = STR_ENCODE_UTF8;
			} else if ((headBytes[0] == UNICODE_HEADER[0])
					&& (headBytes[1] == UNICODE_HEADER[1])) {
				strEncoding = STR_ENCODE_UNICODE_LE;
			} else if ((headBytes[0] == UNICODE_BE_HEADER[0])
					&& (headBytes[1] == UNICODE_BE_HEADER[1])) {
				strEncoding = STR_ENCODE_UNICODE_BE;
			} else {
				strEncoding = STR_ENCODE_GBK;
			}
		} catch (IOException e) {
			LOG.e(DBG, TAG, "getFileEncoding " + e);
		}
		return strEncoding;
	}

	/*
	 * @brief: 根据sd卡存储情况，求出存储选项，并在SystemSettingHelper记录
	 * @para[in] context: 上下文
	 * @para[out] None
	 * @return int: 存储选项
	 */
	public static int detectFileStoreMode(Context context) {
		// External storage wins if it is writable and has more than MIN_REQUIRED_SPACE megabytes
		// free. Otherwise the private "vee" directory is used under the same space rule. Mode and
		// path are both recorded through SystemSettingHelper; with STORE_MODE_NONE nothing is
		// recorded.
		int nSettingPath = Common.STORE_MODE_NONE;
		if(getExternalStoragePath() != null && getAvailableStore(getExternalStoragePath()) > Common.MIN_REQUIRED_SPACE) {
			nSettingPath = Common.STORE_MODE_SDCARD;
			SystemSettingHelper.setFileStoreMode(context, Common.STORE_MODE_SDCARD);
			SystemSettingHelper.setFileStorePath(context, getExternalStoragePath());
			LOG.d(DBG, TAG, "Common.STORE_MODE_SDCARD");
		} else {
			// getDir creates the directory if needed, so it exists before StatFs reads its free
			// space.
			File dirFile = context.getDir(Common.FLASH_VEE_DIR, Context.MODE_PRIVATE);
			LOG.d(DBG, TAG, dirFile.getAbsolutePath());
			if(dirFile != null && getAvailableStore(dirFile.getAbsolutePath()) > Common.MIN_REQUIRED_SPACE){
				nSettingPath = Common.STORE_MODE_FLASH;
				SystemSettingHelper.setFileStoreMode(context, Common.STORE_MODE_FLASH);
				SystemSettingHelper.setFileStorePath(context, dirFile.getAbsolutePath());
				LOG.d(DBG, TAG, "Common.STORE_MODE_FLASH");
			} else {
				LOG.d(DBG, TAG, "Common.STORE_MODE_NONE");
			}
		}
		return nSettingPath;
	}

	/*
	 * @brief: 把Hwr相关配置文件Copy到指定的地址path
	 * @para[in] context: 上下文
	 * @para[in] path: 要copy的文件地址
	 * @para[out] None
	 * @return boolean : true--copy成功,  false--copy失败
	 */
	public static boolean copyHwrFiles(Context context, String path) {
		try {
			// Files are copied in array order. The first IOException ends the loop and returns
			// false, leaving earlier files written and later ones untouched.
			for (int i = 0; i < Common.HCI_CLOUD_HWR_SETTING_FILES.length; i++) {
				InputStream is = context.getAssets().open(
						Common.HCI_CLOUD_HWR_PATH + "/"
								+ Common.HCI_CLOUD_HWR_SETTING_FILES[i]);
				File localFile = new File(path);
				if (!localFile.exists()) {
					// mkdirs also creates missing parent directories; it runs only while the
					// directory does not exist, so later passes just log.
					localFile.mkdirs();
				} else {
					LOG.d(DBG, TAG, path + " has created");
				}
				String filename = "";
				// For example, "HWR_SYS_SIN_UNI_20120112140000.xmf" is saved as
				// "HWR_SYS_SIN_UNI_20120112140000", while the other names are kept as they are.
				if (Common.HCI_CLOUD_HWR_SETTING_FILES[i].contains(".xmf")) {
					filename = Common.HCI_CLOUD_HWR_SETTING_FILES[i].replaceFirst(".xmf", "");
				} else {
					filename = Common.HCI_CLOUD_HWR_SETTING_FILES[i];
				}
				File hwrFile = new File(path, filename);
				if (!hwrFile.exists()) {
					hwrFile.createNewFile();
				} else {
					// An existing file is removed and recreated, so no earlier contents remain
					// before the copy.
					hwrFile.delete();// 先删除
					hwrFile.createNewFile();
					LOG.d(DBG, TAG, path + "/"
							+ Common.HCI_CLOUD_HWR_SETTING_FILES[i] + " has created");
				}
				FileOutputStream fos = new FileOutputStream(hwrFile);
				byte[] temp = new byte[1024];
				int i22 = 0;
				// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
				while ((i22 = is.read(temp)) > 0) {
					fos.write(temp, 0, i22);
				}
				LOG.d(DBG, TAG, ">>>>>>>>>>  Copy to " + path + "/"
						+ Common.HCI_CLOUD_HWR_SETTING_FILES[i] + " success  <<<<<<<<<");
				fos.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * @brief: 把asr相关配置文件Copy到指定的地址path
	 * @para[in] context: 上下文
	 * @para[in] path: 要copy的文件地址
	 * @para[out] None
	 * @return boolean : true--copy成功,  false--copy失败
	 */
	public static boolean copyAsrFiles(Context context, String path) {
		try {
			// Same steps as copyHwrFiles, except that names are never changed; with the single
			// "HCI_USR_INFO" entry, this loop runs once.
			for (int i = 0; i < Common.HCI_CLOUD_ASR_SETTING_FILES.length; i++) {
				InputStream is = context.getAssets().open(
						Common.HCI_CLOUD_ASR_PATH + "/"
								+ Common.HCI_CLOUD_ASR_SETTING_FILES[i]);
				File localFile = new File(path);
				if (!localFile.exists()) {
					localFile.mkdirs();
				} else {
					LOG.d(DBG, TAG, path + " has created");
				}
				File asrFile = new File(path,
						Common.HCI_CLOUD_ASR_SETTING_FILES[i]);
				if (!asrFile.exists()) {
					asrFile.createNewFile();
				} else {
					asrFile.delete();// 先删除
					asrFile.createNewFile();
					LOG.d(DBG, TAG, path + "/"
							+ Common.HCI_CLOUD_ASR_SETTING_FILES[i] + " has created");
				}
				FileOutputStream fos = new FileOutputStream(asrFile);
				byte[] temp = new byte[1024];
				int count = 0;
				while ((count = is.read(temp)) > 0) {
					fos.write(temp, 0, count);
				}
				LOG.d(DBG, TAG, ">>>>>>>>>>  Copy to " + path + "/"
						+ Common.HCI_CLOUD_ASR_SETTING_FILES[i] + " success  <<<<<<<<<");
				fos.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each call returns a new random UUID as its 36-character hyphenated string.
	 */
	public static String getUUID(){
		UUID uuid=UUID.randomUUID();
		return uuid.toString();
	}
	/**
	 * 获取版本名称
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getVerName(Context context) {
		// Stays empty if the package manager cannot find this app's own package.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return verName;
	}
	/**
	 * 每个char取低8位作为一个字节，最多取length个，再按charset转换为字符串
	 * @param arrayInputs
	 * @param length 使用的字节数
	 * @param charset 转换的字符集，如"gbk","unicode"
	 * @return
	 */
	public static String charsToString(char[] arrayInputs, int length, String charset) {
		// Each char contributes its low 8 bits as one byte, up to length bytes. If arrayInputs is
		// shorter, the remaining bytes stay 0 and are decoded as well. With an unknown charset the
		// result is "". For example, {65, 0} with length 2 and "UTF-16LE" gives "A", undoing
		// stringToChars.
		byte[] arrayBytes = new byte[length];
		int nIndex = 0; // 在CHar输入字符数组中的索引
		for (char cValue : arrayInputs) {
			if(nIndex >= length) {
				break;
			}
			arrayBytes[nIndex] = (byte) cValue;
			nIndex++;
		}
		String strValue = "";
		try {
			strValue = new String(arrayBytes, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return strValue;
	}

	public static char[] stringToChars(String str) {
		// UTF-16LE produces exactly two bytes per char of str, so this array is filled completely.
		char [] result = new char[str.length()*2];
		try {
			byte[] temp = str.getBytes(STR_ENCODE_UNICODE_LE);
			int i = 0;
			for(byte ch : temp) {
				// The mask keeps a byte such as (byte) 0xC8 at 200 instead of the sign-extended
				// value it would otherwise take as a char; for example, "A" becomes {65, 0}.
				result[i] = (char)(ch & 0x00FF);
				i++;
			}
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 判断ASR是否安装
	 * @param context
	 * @return 安装返回true,没有安装返回false.
	 */
	public static boolean isASRInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		// True when at least one activity handles ACTION_RECOGNIZE_SPEECH, whichever package it
		// belongs to.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() <= 0) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * 把ASR APK文件Copy到指定的地址path
	 * @param context
	 * @param path
	 * @return
	 */
	public static boolean copyASRAPK(Context context, String path) {
		// Copies the asset named ASR_APK_FILE to path/ASR_APK_FILE_SD and replaces any file
		// already there. An IOException at any step returns false, possibly after part of the file
		// has been written.
		try {
				//Get asr apk from asset and read data stream
				InputStream is = context.getAssets().open(
						Common.ASR_APK_FILE);
				File localFile = new File(path);
				//check path is existed
				if (!localFile.exists()) {
					localFile.mkdirs();
				} else {
					LOG.d(DBG, TAG, path + " has created");
				}
				File asrFile = new File(path,
						Common.ASR_APK_FILE_SD);
				//create file for asr apk
				if (!asrFile.exists()) {
					asrFile.createNewFile();
				} else {
					asrFile.delete();// 先删除
					asrFile.createNewFile();
					LOG.d(DBG, TAG, path + "/" + Common.ASR_APK_FILE_SD + " has created");
				}
				FileOutputStream fos = new FileOutputStream(asrFile);
				//Write data stream to apk file
				byte[] temp = new byte[1024];
				int count = 0;
				while ((count = is.read(temp)) > 0) {
					fos.write(temp, 0, count);
				}
				LOG.d(DBG, TAG, ">>>>>>>>>>  Copy to " + path + "/"
						+ Common.ASR_APK_FILE + " success  <<<<<<<<<");
				//close streams
				fos.close();
				is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断Wifi or 3G是否已经打开
	 * @param context
	 * @return
	 */
	public static boolean isNetworkOk(Context context){
		//判断手机网络
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and that case
		// returns false.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        //if has phone net ,return true
        if(activeNetwork != null && activeNetwork.isAvailable()) {
        	LOG.d(DBG, TAG, "<<<<<<<<<<<< The Phone Net Is ok>>>>>>>>>>>>>>>>>>");
			return true;
		} else {
			LOG.e(DBG, TAG, "<<<<<<<<<<<< The Phone Net Is ERROR>>>>>>>>>>>>>>>>>>");
			return false;
		}
	}

	public static void chmod(String permission, String path) {
		try {
			// Runtime.exec(String) splits this string on whitespace into separate arguments. The
			// method returns as soon as the process starts, without waiting for it or reading its
			// exit status; only a failure to start is caught.
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
			LOG.d(DBG, TAG, command);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
