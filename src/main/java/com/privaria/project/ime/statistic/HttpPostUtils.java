/*
 * Sends usage statistics as form POSTs on a background thread. startCounts gathers the device
 * model, manufacturer, app version and a persistent random UUID into static fields. It then starts
 * a worker thread that either posts a comment or reports a start, plus an install until one has
 * been recorded. The install flag and the UUID live in the "systemsetting" preferences, which
 * startCounts loads once into the static settings field; this must happen before isInstalled,
 * setInstalled or setUUID are called. myHttpPost performs each request and counts only HTTP 200 as
 * success.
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

/*
 * 
 * 1. uuid					char(32)--终端唯一标示符
 * 2. gameid = 130013	int 
 * 3. clientversion      	char(16)--客户端版本号
 * 4. mobilemodel			char(32)--手机硬件型号
 * 5. systemversion			char(16)--操作系统版本号														(未填写)
 * 6. imei					char(32)--IMEI 																(未填写)
 * 7. macaddress			char(32)--mac地址																(未填写)
 * 8. comments(可选)		text--评论内容
 * 9. vendor－供应商（比如htc）
 * */
public class HttpPostUtils {

	private static final String TAG = HttpPostUtils.class.getSimpleName();
	private static final String URL_INSTALL = "http://stats.example/userstatnew/installcount.php";
	private static final String URL_START = "http://stats.example/userstatnew/startcount.php";
	private static final String URL_COMMENT = "http://stats.example/userstatnew/comments.php";

	/**
	 * Sent as the gameid field with every request.
	 */
	private static final String GAMEID = "130013";

	/**
	 * Enables logging of the sent fields and of response codes.
	 */
	private static boolean ISDEBUG = true;

	/**
	 * Written by the worker thread and returned by startCounts.
	 */
	private static boolean isSuccess = false;// 是否发送成功的标识
	private static boolean isHaveComment = false;// 判断是Comment还是CountInstall
	private static String comment;// 评论
	private static final String ALLSYSTEMSETTING_PREFERENCES = "systemsetting";

	// 统计数据
	private static String uuid;// uuid(必填)
	private static String vesion;// 版本号(必填)
	private static String phoneModel;// 手机型号(必选)
	private static String vendor;// 当前的品牌

	private static SharedPreferences settings;// 记录是否第一次运行

	public static boolean startCounts(Context context, String _comment) {

		if (_comment != null && !"".equals(_comment.trim())) {
			isHaveComment = true;
			// A blank or whitespace-only comment such as "  " is treated as no comment, which
			// leads to install and start reporting instead.
			comment = _comment;
		} else {
			isHaveComment = false;
		}

		// Cached across calls, so only the first call's context opens the preferences.
		if (settings == null)
			settings = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);

		phoneModel = Build.MODEL;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		vesion = getVerName(context.getApplicationContext());

		// HttpPostUtils_setting reads and writes the same "uuid" key in "systemsetting", so
		// whichever runs first creates the identity both of them send.
		uuid = settings.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			setUUID(uuid);
		}
		vendor = Build.MANUFACTURER;

		new Thread() {

			// The worker reads the static fields when it runs, so a later startCounts call can
			// change what an earlier thread sends.
			public void run() {

				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("uuid", uuid));
				params.add(new BasicNameValuePair("gameid", GAMEID));
				params.add(new BasicNameValuePair("clientversion", vesion));
				params.add(new BasicNameValuePair("mobilemodel", phoneModel));
				params.add(new BasicNameValuePair("vendor", vendor));

				// Comment mode posts only to the comment endpoint and never touches the install
				// flag.
				if (isHaveComment) {
					params.add(new BasicNameValuePair("comments", comment));
				}

				if (ISDEBUG) {
					Log.i(TAG, uuid + "||" + "||" + GAMEID + "||" + vesion + "||" + phoneModel + "||" + "||" + vendor);
				}

				try {
					if (isHaveComment) {
						isSuccess = myHttpPost(URL_COMMENT, params);

					} else {
						// 判断是否已记录安装
						if (isInstalled()) {
							// 已记录安装时只调用startcount
							Log.i(TAG, "start count send");

							isSuccess = HttpPostUtils.myHttpPost(URL_START, params);
						} else {

							// 发送安装和启动统计，startcount成功后记录已安装
							boolean installed = HttpPostUtils.myHttpPost(URL_INSTALL, params);
							// The start post is sent even if the install post failed. The flag is
							// set only when both succeed, so a failed install is sent again on the
							// next call.
							isSuccess = HttpPostUtils.myHttpPost(URL_START, params);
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

		// The thread has only been started at this point, so this returns the isSuccess left by an
		// earlier send (false on the first call), not the result of this call.
		return isSuccess;

	}

	private static boolean isInstalled() {
		// Becomes true once an install report has gone through. The key differs from the one
		// HttpPostUtils_setting uses, so each class tracks its own install report.
		return settings.getBoolean("isFirstRunime", false);// 默认是false

	}

	private static void setInstalled() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFirstRunime", true);
		editor.commit();
	}

	private static void setUUID(String uuid) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("uuid", uuid);
		editor.commit();
	}

	private static boolean myHttpPost(String uri, ArrayList<BasicNameValuePair> params) {
		boolean success = false;

		try {
			final HttpEntity requestHttpEntity = new UrlEncodedFormEntity(params, "UTF-8");
			final HttpPost httpPost = new HttpPost(uri);
			httpPost.setEntity(requestHttpEntity);
			final HttpClient httpClient = new DefaultHttpClient();
			final HttpResponse httpResponse = httpClient.execute(httpPost);

			if (ISDEBUG) {
				Log.i(TAG, "response Code:" + httpResponse.getStatusLine().getStatusCode());
			}
			// Any other status, such as 204 or 302, counts as failure.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				success = true;
			}
			httpClient.getConnectionManager().shutdown();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		// Encoding, protocol and I/O errors are only logged, so they yield false just like a reply
		// that isn't 200.
		return success;

	}

	private static String getVerName(Context context) {
		// Stays empty when the package lookup fails.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}

}
