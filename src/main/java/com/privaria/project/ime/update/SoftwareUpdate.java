/*
 * Checks a remote JSON version list against the installed versionCode, builds a message describing
 * every newer release, and can download an APK and open it for installation. canUpdate drives the
 * check: getServerVer fetches the list into mVersionJSONArray, then parseServerVer compares each
 * entry and fills mMessage and mHaveNewVersion. getMessage is therefore meaningful only after
 * canUpdate has returned UPDATE_ERR_NEED or UPDATE_ERR_NONEED. Download writes to a fixed file
 * name in external storage and Update opens that same path, so Download must succeed before Update
 * is called.
 */
package com.privaria.project.ime.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;

import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新类
 */
public final class SoftwareUpdate {
	/**
	 * Passed as the first argument of every LOG call in this class.
	 */
	private static final boolean		DBG					= true;
	private static final String			TAG					= SoftwareUpdate.class.getSimpleName();
	/**
	 * Created lazily by getInstance and reused afterwards, so the version list and message persist
	 * between checks.
	 */
	private static SoftwareUpdate		mSoftwareUpdate		= null;
	/**
	 * Set by getServerVer only on a 200 response whose body parses as a JSON array; read by
	 * parseServerVer.
	 */
	private JSONArray					mVersionJSONArray	= null;
	/**
	 * Stays at its previous value unless a parse pass finishes without a JSON error.
	 */
	private String						mMessage			= "";
	private boolean						mHaveNewVersion		= false;

	/**
	 * Result codes of canUpdate: NEED when at least one server entry has a higher verCode, NONEED
	 * when none does, OTHER for network, parse or package lookup failures.
	 */
	public static final int				UPDATE_ERR_NEED		= 0;
	public static final int				UPDATE_ERR_NONEED	= 1;
	public static final int				UPDATE_ERR_OTHER	= 2;
	public static final int				UPDATE_ERR_UNKNOWN	= -1;

	/**
	 * 单例模式
	 * @return
	 */
	public static SoftwareUpdate getInstance() {
		if (mSoftwareUpdate == null) {
			mSoftwareUpdate = new SoftwareUpdate();
		}
		return mSoftwareUpdate;
	}

	/**
	 * 获得提示信息
	 * @return
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * 获得当前VersionCode
	 * @param context
	 * @return
	 */
	public int getVerCode(Context context) {
		// -1 marks a failed package lookup; parseServerVer treats any negative value as
		// UPDATE_ERR_OTHER.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}

	/**
	 * 获得当前版本名称
	 * @param context
	 * @return
	 */
	public String getVerName(Context context) {
		// Left as an empty string when the package lookup fails.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}

	public String getAppName(Context context) {
		String appName = "";
		try {
			// The display name comes from the app's string resources, not from the package
			// manager.
			appName = context.getResources().getString(R.string.ime_name);
		} catch (Resources.NotFoundException e) {
		}
		return appName;
	}

	/**
	 * 获得服务端版本信息
	 * @param url
	 * @return
	 */
	private boolean getServerVer(String url) {
		HttpResponse httpResponse;

		// Any request failure, including a malformed url that raises IllegalArgumentException,
		// returns false and leaves mVersionJSONArray unchanged.
		try {
			HttpGet httpGet = new HttpGet(url);
			HttpClient httpClient = new DefaultHttpClient();
			httpResponse = httpClient.execute(httpGet);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			LOG.e(DBG, TAG, "ClientProtocolException");
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			LOG.e(DBG, TAG, "IOException");
			return false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LOG.e(DBG, TAG, "IllegalArgumentException");
			return false;
		}
		if (httpResponse != null) {
			// Only HTTP 200 is accepted; any other status, or a body that is not a JSON array,
			// falls through to false.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				try {
					mVersionJSONArray = new JSONArray(EntityUtils.toString(
							httpResponse.getEntity(), "UTF-8"));
					return true;
				} catch (ParseException e) {
					e.printStackTrace();
					LOG.e(DBG, TAG, "ParseException");
				} catch (JSONException e) {
					e.printStackTrace();
					LOG.e(DBG, TAG, "JSONException");
				} catch (IOException e) {
					e.printStackTrace();
					LOG.e(DBG, TAG, "IOException");
				}
			}
		}

		return false;
	}

	/**
	 * 解析得到的服务端信息字符串
	 * @param context
	 * @return
	 */
	private int parseServerVer(Context context) {
		int currentVerCode = getVerCode(context);
		
		if (currentVerCode >= 0) {
			JSONObject jsonObject = null;
			StringBuffer stringbuffer = new StringBuffer();
			int length = mVersionJSONArray.length();
			// Reset on every pass so an earlier positive check does not carry into this one.
			mHaveNewVersion = false;
			// The message always starts with the current version name, even when nothing newer
			// exists.
			stringbuffer.append(context.getResources().getString(R.string.current_version_name_header));
			stringbuffer.append(getVerName(context));
			stringbuffer.append("\n\n");
			// Example: installed versionCode 5 and server entries with verCode 4, 6 and 7. Entry 4
			// is skipped; entries 6 and 7 each append a header with their verName plus numbered
			// descriptions, and the method returns UPDATE_ERR_NEED.
			for (int i = 0; i < length; i++) {
				try {
					jsonObject = mVersionJSONArray.getJSONObject(i);
					if (jsonObject == null) {
						return UPDATE_ERR_OTHER;
					} else {
						int serverVerCode = jsonObject.getInt("verCode");

						if (serverVerCode > currentVerCode) {
							if (!mHaveNewVersion)
								mHaveNewVersion = true;
							String serverVerName = jsonObject.getString("verName");
							JSONArray descriptionArray = jsonObject.getJSONArray("descriptionArray");
							StringBuffer desStringBuffer = new StringBuffer();
							int description_number = 1;
							if (descriptionArray != null) {
								// Descriptions are numbered from 1 in array order, so two items
								// give "1 first\n2 second\n".
								for(int j = 0; j < descriptionArray.length(); j++){
									desStringBuffer.append(description_number++);
									desStringBuffer.append(" ");
									desStringBuffer.append(descriptionArray.getJSONObject(j).getString("description"));
									desStringBuffer.append("\n");
								}
							}
							stringbuffer.append(context.getResources().getString(R.string.new_version_name_header));
							stringbuffer.append(serverVerName);
							stringbuffer.append("\n");
							stringbuffer.append(desStringBuffer);
						}
					}
				} catch (JSONException e) {
					// A missing or mistyped field in any entry discards the partial text and
					// returns UPDATE_ERR_OTHER without touching mMessage.
					return UPDATE_ERR_OTHER;
				}
			}
			mMessage = stringbuffer.toString();
			return mHaveNewVersion ? UPDATE_ERR_NEED : UPDATE_ERR_NONEED;
		} else {
			return UPDATE_ERR_OTHER;
		}
	}

	/**
	 * 设置更新信息
	 * @param context
	 * @return
	 */
	public int canUpdate(Context context) {
		int errorCode = UPDATE_ERR_OTHER;
		final String url = "http://cdn.vendor.example/lmstation/17FoxIME_ZN/version.json";
		// parseServerVer runs only after a successful fetch, so mVersionJSONArray is non-null when
		// it is read there.
		if (getServerVer(url)) {
			LOG.i(DBG, TAG, mVersionJSONArray.toString());
			errorCode = parseServerVer(context);
		}
		return errorCode;
	}

	/**
	 * 下载更新文件
	 * @param url
	 * @return
	 */
	public boolean Download(String url) {
		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpGet);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (httpResponse != null) {
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream is;
				try {
					is = httpResponse.getEntity().getContent();
					if (is == null) {
						return false;
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return false;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				// Fixed file name at the root of external storage; an existing file is
				// overwritten, and Update reads this same path.
				File targetFile = new File(Environment
						.getExternalStorageDirectory(), "17FoxIME_ZN.apk");
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(targetFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return false;
				}
				// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
				int n = -1;
				byte[] b = new byte[1024];
				try {
					while (true) {
						n = is.read(b);
						if (n != -1) {
							fos.write(b, 0, n);
						} else {
							break;
						}
					}
					fos.flush();
					fos.close();
					// true is reached only after the whole body has been written, flushed and
					// closed.
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return false;

	}

	/**
	 * 更新
	 * @param context
	 */
	public void Update(Context context) {
		// Hands the downloaded file to whichever activity handles the package-archive MIME type,
		// normally the system installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "17FoxIME_ZN.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
