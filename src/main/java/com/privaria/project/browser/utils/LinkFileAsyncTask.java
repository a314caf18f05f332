package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.http.Response;
import com.privaria.project.browser.http.ResponseException;
import com.privaria.project.gamecenter.net.HttpUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkFileAsyncTask extends AsyncTask<Void, Void, Boolean> {
	private Context mContext;
	/**
	 * Static, so the context passed to the first instance decides this preferences object for all
	 * later ones.
	 */
	private static SharedPreferences settings;

	/**
	 * Set by AddLinkFileUpdate and saved only after a full download.
	 */
	private int newVersion = 0;

	public LinkFileAsyncTask(Context context) {
		if (settings == null) {
			settings = context.getSharedPreferences("browser_settings",
					Context.MODE_PRIVATE);
		}
		mContext = context;
	}

	// 检查服务器上的链接文件版本是否都比本地保存的版本新
	private  boolean AddLinkFileUpdate() {
		SharedPreferences prefs;
		int oldFileVersion;

		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		oldFileVersion = prefs.getInt("PREFERENCE_ADDLINK_FILEVERSION", 0);

		int currVersion = oldFileVersion;
		// Reset on each check so a value from an earlier run is not saved.
		newVersion = currVersion;

		Response response = SoftwareUpdate
				.httpGetResponse("http://files.example/browser/addlinklist.json");

		if (response != null) {
			JSONArray jsonArray = null;
			try {
				jsonArray = response.asJSONArray();
				if (jsonArray == null) {
					return false;
				}
			} catch (ResponseException e) {
				e.printStackTrace();
				return false;
			}

			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(i);
					if (jsonObject == null) {
						return false;
					}
					int availableVersion = jsonObject.getInt("verCode");
					if (availableVersion > currVersion) {
						newVersion = availableVersion;
						System.out.println("got new addlinkfile version  "
								+ availableVersion);
						continue;
					} else {
						return false;
					}
				} catch (JSONException e1) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private void setNewcode(int code) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("browser_oldcode", code);
		editor.commit();
	}

	private int getOldcode() {
		return settings.getInt("browser_oldcode", 0);
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		if (AddLinkFileUpdate()) {

			HttpURLConnection mHttpURLConnection = null;
			try {
				URL url = new URL(Constants.ADDLINK_URL);
				mHttpURLConnection = HttpUtils.openConnection(url, mContext,
						5000);
				// getInputStream opens the connection itself, so no connect call is needed.
				InputStream mInputStream = mHttpURLConnection.getInputStream();
				// MODE_PRIVATE replaces any earlier copy of the file.
				FileOutputStream out = mContext
						.openFileOutput("addlinklist.xml",
								Context.MODE_PRIVATE);

				int len = 0;
				byte[] buffer = new byte[1024];
				while ((len = mInputStream.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				out.close();
				mInputStream.close();
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				final SharedPreferences.Editor editor = prefs.edit();
				// The version is saved only after the whole file is written, so a failed download
				// keeps the old version and the next run tries again.
				editor.putInt("PREFERENCE_ADDLINK_FILEVERSION", newVersion);

				editor.commit();
				return null;
			} catch (IOException e1) {
				e1.printStackTrace();
				System.out.println("linkfile exception");
				if (mHttpURLConnection != null)
					mHttpURLConnection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {

			// A missing stored code reads as 0, so the first run also clears the database.
			if (mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode > getOldcode()) {

				GameDB gdb = new GameDB(mContext);
				gdb.deleteDownLoadDB();
				setNewcode(mContext.getPackageManager().getPackageInfo(
						mContext.getPackageName(), 0).versionCode);

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
}
