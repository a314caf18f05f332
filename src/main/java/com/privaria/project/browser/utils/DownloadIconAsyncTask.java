package com.privaria.project.browser.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.privaria.project.browser.download.Utils;
import com.privaria.project.gamecenter.net.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadIconAsyncTask extends AsyncTask<String, Void, Boolean> {
	private Context mContext;
	public DownloadIconAsyncTask(Context context) {
		mContext = context;
	}
	@Override
	protected Boolean doInBackground(String... params) {
		// Only params[0] is read; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException.
		String imageName = params[0];
		HttpURLConnection mHttpURLConnection = null;
	       // For the name news this is /sdcard/17VEEBrowser/linkicons/browser_bg_news.png.
	       File iconFile = new File("/sdcard/17VEEBrowser/linkicons"
					+ File.separator
					+ "browser_bg_" + imageName + ".png");
	       //判断本地是否有同名文件
	        if (iconFile.exists()) {
			return true;
		}else{
			try {
				URL url = new URL(Constants.PRE_ICON_URL + File.separator
						+ "browser_bg" + "_" + imageName + ".png");
				mHttpURLConnection = HttpUtils.openConnection(url, mContext,
						5000);
				mHttpURLConnection.connect();
				InputStream mInputStream = mHttpURLConnection.getInputStream();

				if (Utils.checkSdcardAvailable()) {
					File folder = new File("/sdcard/17VEEBrowser"+"/linkicons"
							);
					if (!folder.exists()) {
						folder.mkdirs();
						BaseHelper.chmod("777",
								"/sdcard/17VEEBrowser"+"/linkicons");
					}
					// The file is created before chmod because chmod needs the path to exist.
					iconFile.createNewFile();

					BaseHelper
							.chmod("777",
									"/sdcard/17VEEBrowser"
											+"/linkicons"
											+ File.separator
											+ "browser_bg_"
											+ imageName + ".png");

					FileOutputStream mFileOutputStream = new FileOutputStream(
							iconFile);

					int len = 0;
					byte[] buffer = new byte[512];
					// read returns -1 at end of stream, so the loop stops there.
					while ((len = mInputStream.read(buffer)) > 0) {
						mFileOutputStream.write(buffer, 0, len);
					}
					mFileOutputStream.close();
					mInputStream.close();
					return true;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				System.out.println("download exception");
				// a partly written icon is not kept, so a later run downloads it again
				iconFile.delete();
				if (mHttpURLConnection != null)
					mHttpURLConnection.disconnect();
			}
			// Reached when storage is unavailable or after an IOException.
			return false;
		}
	}

}
