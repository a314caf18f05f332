/*
 * Sends usage statistics as form-encoded HTTP POSTs: either a user comment, or a start count, with
 * an install count before it until one install send has succeeded. startCounts fills shared static
 * fields (device model, maker, app version, a persisted UUID, the comment) and then starts a
 * worker thread that builds the parameter list from them and posts through myHttpPost. The
 * SharedPreferences instance cached by startCounts holds the UUID and the install flag, so the
 * preference helpers only work after startCounts has run once.
 */
package com.privaria.project.ime.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpPostUtils_voice {

	private static final String URL_INSTALL = "http://stats.example/userstatnew/installcount.php";
	private static final String URL_START = "http://stats.example/userstatnew/startcount.php";
	private static final String URL_COMMENT = "http://stats.example/userstatnew/comments.php";
	private static final String GAMEID = "130015";
	private static final String ALLSYSTEMSETTING_PREFERENCES = "systemsetting";
	private static SharedPreferences settings;
	private static boolean ISDEBUG = true;
	private static final String TAG = HttpPostUtils_voice.class.getSimpleName();
	private static String uuid;
	private static String vesion;
	private static String phoneModel;
	private static String vendor;
	private static boolean isSuccess = false;
	private static String comment;
	private static boolean isHaveComment = false;

	/**
	 * A comment counts only if it is non-null and not blank after trimming: "  hi " is sent to the
	 * comment endpoint, while null or "  " falls through to install/start counting.
	 */
	public static boolean startCounts(Context context, String strComment) {
		if (strComment != null && !"".equals(strComment.trim())) {
			isHaveComment = true;
			comment = strComment;
		} else {
			isHaveComment = false;
		}
		// Cached once in a static field; isInstalled, setInstalled and setUUID all read it, so
		// they must run after this assignment.
		if (settings == null) {
			settings = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		}

		phoneModel = Build.MODEL;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		vesion = getVerName(context.getApplicationContext());
		// The UUID is created on the first call and stored under "uuid", so every later call
		// reports the same id for this install.
		uuid = settings.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			setUUID(uuid);
		}
		vendor = Build.MANUFACTURER;
		// The thread reads the static fields when it runs, not when it is created, so the values
		// used are whatever the latest call to startCounts left there.
		new Thread() {
			@Override
			public void run() {
				ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
				data.add(new BasicNameValuePair("uuid", uuid));
				data.add(new BasicNameValuePair("gameid", GAMEID));
				data.add(new BasicNameValuePair("clientversion", vesion));
				data.add(new BasicNameValuePair("mobilemodel", phoneModel));
				data.add(new BasicNameValuePair("vendor", vendor));
				if (isHaveComment) {
					data.add(new BasicNameValuePair("comments", comment));
				}
				if (ISDEBUG) {
					Log.i(TAG, uuid + "||" + GAMEID + "||" + vesion + "||" + phoneModel + "||" + "||" + vendor);
				}

				try {
					if (isHaveComment) {
						isSuccess = myHttpPost(URL_COMMENT, data);
					} else {
						// Until the install flag is stored, each call posts to both the install
						// and start URLs.
						if (isInstalled()) {
							Log.i(TAG, "start count send");
							isSuccess = myHttpPost(URL_START, data);
						} else {
							boolean installed = myHttpPost(URL_INSTALL, data);
							isSuccess = myHttpPost(URL_START, data);
							// The flag is stored only when both posts returned 200, so if either
							// fails, the next call sends the install count again.
							if (installed && isSuccess) {
								setInstalled();
							}

							if (ISDEBUG) {
								Log.i(TAG, "install count send");
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					isSuccess = false;
				}
			}
		}.start();

		// This value is read as soon as the thread starts, so it holds the result stored by an
		// earlier send, or false if none has finished.
		return isSuccess;
	}

	// True once the install count has been sent successfully
	private static boolean isInstalled() {
		return settings.getBoolean("isFirstRun_voice", false);
	}

	/**
	 * commit writes synchronously; here it runs on the worker thread, not the caller's.
	 */
	private static void setInstalled() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFirstRun_voice", true);
		editor.commit();

	}

	private static void setUUID(String uuid) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("uuid", uuid);
		editor.commit();
	}

	/**
	 * Encodes the pairs as a UTF-8 form body, posts them with a new DefaultHttpClient, and returns
	 * true only for status 200; any other status or a caught encoding, protocol or I/O exception
	 * yields false.
	 */
	private static boolean myHttpPost(String url, ArrayList<BasicNameValuePair> data) {
		boolean flag = false;
		HttpEntity entityRequest = null;
		try {
			entityRequest = new UrlEncodedFormEntity(data, "UTF-8");
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(entityRequest);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse respponse = httpClient.execute(httpPost);
			if (ISDEBUG) {
				Log.i(TAG, "response Code:" + respponse.getStatusLine().getStatusCode());
			}
			if (respponse.getStatusLine().getStatusCode() == 200) {
				flag = true;
			}
			httpClient.getConnectionManager().shutdown();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns the installed package's versionName, or "" when the package lookup throws
	 * NameNotFoundException.
	 */
	private static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}
}
