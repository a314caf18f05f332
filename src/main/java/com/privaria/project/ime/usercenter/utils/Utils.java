/*
 * Static helpers for a user-account flow: checking connectivity, deciding whether to route traffic
 * through the carrier's default proxy, posting form data to the user-center server, validating
 * registration input, parsing the account JSON it returns and caching it in shared preferences.
 * Each network helper calls needProxy first, so a mobile connection with a default proxy host goes
 * through that proxy and Wi-Fi goes direct. register and getUserInfo build name/value form lists
 * and pass them to the POST helpers, which return the response body on HTTP 200. The static status
 * field is shared state that every register call overwrites.
 */
package com.privaria.project.ime.usercenter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.utils.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	/**
	 * Controls whether myHttpPost logs the response status code.
	 */
	private static boolean ISDEBUG = true;
	/**
	 * Messages returned by validate and validatePass to report which password rule failed; a null
	 * result from those methods means every check passed.
	 */
	public static final String PASSCONTAINSNULL = "密码包含空格";
	public static final String PASSNULL = "密码不能为空";
	public static final String PASSWORDNOTSAME = "两次密码不一致";
	public static final String PASSWORDLENERROR = "密码长度必须大于5小于16";
	public static final String SERVERERROR = "服务器端错误";
	public static final String SUCCESS = "注册成功";
	/**
	 * Holds the result of the most recent register call; being static, it is shared by all callers
	 * and threads and is reset to null at the start of each register.
	 */
	private static String status = "注册失败";

	/**
	 * Fetches the URL with HttpURLConnection's default GET, through the platform default proxy
	 * when needProxy says so. The body is decoded as UTF-8 only on HTTP 200; any other status or
	 * any exception gives null.
	 */
	public static String getQuickRegisterID(String url, Context ctx) {
		String res = null;
		boolean needProxy = needProxy(ctx);
		try {
			URL getURL = new URL(url);
			HttpURLConnection conn;
			if (needProxy) {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
				conn = (HttpURLConnection) getURL.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) getURL.openConnection();
			}

			// Only the connect timeout (5000 ms) is set; reading the body has no timeout here.
			conn.setConnectTimeout(5 * 1000);

			// getResponseCode sends the request and blocks until the status line arrives, so this
			// must run off the UI thread.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inStream = conn.getInputStream();
				System.err.println(inStream.toString());
				res = InputStreamTOString(inStream);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * The result is true only when there is an active network that reports itself available and
	 * isShow is true. With isShow false the method returns false and only logs the state.
	 */
	public static boolean theNetIsOK(Context ctx, boolean isShow) {
		boolean isOK = false;
		ConnectivityManager connectMng = (ConnectivityManager) ctx
				.getSystemService(ctx.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectMng.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable()) {
			Log.d("network state", "<<<<<<<<<<<< The Phone Net Is ok>>>>>>>>>>>>>>>>>>");// 网络是OK的
			if (isShow) {
				isOK = true;
			}
		} else {
			Log.e("network state", "<<<<<<<<<<<< The Phone Net Is ERROR>>>>>>>>>>>>>>>>>>");
		}
		return isOK;
	}

	/**
	 * 将一个输入流转换为字符串
	 * 
	 * @param inStream
	 * @return
	 * @throws Exception
	 */
	public static String InputStreamTOString(InputStream inStream) throws Exception {
		// Reads in 1024-byte chunks until read returns -1, buffering everything before decoding so
		// a multi-byte UTF-8 character split across two chunks is still decoded correctly.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		buffer = null;
		byte[] data = outStream.toByteArray();// 网页的二进制数据
		return new String(data, "utf-8");
	}

	/**
	 * The result is true only when the active network's type name is MOBILE and a non-empty
	 * default proxy host is configured. Wi-Fi, other network types, no active network or no
	 * ConnectivityManager all give false.
	 */
	public static boolean needProxy(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx
				.getSystemService(ctx.CONNECTIVITY_SERVICE);
		String proxyHost = android.net.Proxy.getDefaultHost();// 获取默认代理主机

		boolean needProxy = false;
		if (conn != null) {
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info != null) {
				if (info.getTypeName().equalsIgnoreCase("WIFI")) {
					needProxy = false;
				} else if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (proxyHost != null && !proxyHost.equals("")) {
						needProxy = true;
					} else {
						needProxy = false;
					}
				}
			}
		}
		return needProxy;
	}

	/**
	 * Sends the parameters as a UTF-8 form-encoded POST body. It returns the body on status 200
	 * and null on any other status or on an encoding or I/O error. A ClientProtocolException
	 * instead yields the fixed message set in its catch block.
	 */
	private static String myHttpPost(String url, ArrayList<BasicNameValuePair> parames,
			Context ctx) {
		String resultData = null;
		try {
			HttpEntity requestHttpEntity = new UrlEncodedFormEntity(parames, "UTF-8");
			HttpPost httpPost = new HttpPost(url);
			// Set post array list
			httpPost.setEntity(requestHttpEntity);
			// Preparing to post
			HttpClient httpClient = new DefaultHttpClient();

			// 移动网络有默认代理时，通过代理连接
			if (needProxy(ctx)) {
				String defaultHost = android.net.Proxy.getDefaultHost();// 获取默认代理主机
				int defaultPort = android.net.Proxy.getPort(ctx);
				HttpHost host = new HttpHost(defaultHost, defaultPort);
				// Setting DEFAULT_PROXY on the client's parameters routes every request from this
				// client through the proxy host.
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
			}

			// Processing Web server response
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (ISDEBUG) {
				Log.i("Utils", "response Code:" + httpResponse.getStatusLine().getStatusCode());
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// httpResponse.getEntity()返回HttpEntity接口，它定义了内容、内容长度、内容类型和内容编码
				resultData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			resultData = "网络错误";
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultData;
	}

	/**
	 * Returns the message for the first failed check, or null when all pass. The order is the
	 * account pattern, an empty password, password length, spaces, and then whether the
	 * confirmation matches.
	 */
	public static String validate(User user) {
		String msg = null;
		Pattern p;
		Matcher m;
		// The account must be 6 to 15 characters from letters, digits, underscore or hyphen:
		// "abc_12" matches, "abc" is too short.
		p = Pattern.compile("^[a-zA-Z0-9_-]{6,15}$");
		m = p.matcher(user.userId);
		boolean b = m.matches();
		if (!b) {
			msg = "帐号由字母或数字或下划线组成，并且长度必须大于5小于16";
		} else {
			if (user.password.trim() == null || "".equals(user.password.trim())) {
				msg = PASSNULL;
			} else if (user.password.trim().length() <= 5 || user.password.trim().length() >= 16) {
				msg = PASSWORDLENERROR;
			} else if (user.password.contains(" ")) {// 包含空格
				msg = PASSCONTAINSNULL;
			} else {
				// The confirmation field is compared only after the password itself has passed
				// every rule.
				if (!user.password.equals(user.qr_password)) {
					msg = PASSWORDNOTSAME;
				}
			}
		}
		return msg;
	}

	/**
	 * Applies the same password rules as validate, without the confirmation check, and returns
	 * null when the password is valid.
	 */
	public static String validatePass(String pass) {
		String msg = null;
		if (pass.trim() == null || "".equals(pass.trim())) {
			msg = PASSNULL;
		} else if (pass.trim().length() <= 5 || pass.trim().length() >= 16) {
			msg = PASSWORDLENERROR;
		} else if (pass.contains(" ")) {// 包含空格
			msg = PASSCONTAINSNULL;
		}
		return msg;
	}

	/**
	 * Posts userid, nick, email, pass and sex as form fields to saveuserinfo.php and returns the
	 * raw server reply, or whatever myHttpPost returns on failure. The same value is also kept in
	 * status.
	 */
	public static String register(User user, Context ctx) {
		status = null;
		final String url = Common.USERCENTER_SERVER + "/UserCenter/saveuserinfo.php";
		BasicNameValuePair nameValuePair = null;
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		nameValuePair = new BasicNameValuePair("userid", user.userId);
		params.add(nameValuePair);
		nameValuePair = new BasicNameValuePair("nick", user.nick);
		params.add(nameValuePair);
		nameValuePair = new BasicNameValuePair("email", user.email);
		params.add(nameValuePair);
		nameValuePair = new BasicNameValuePair("pass", user.password);
		params.add(nameValuePair);
		// Concatenating with "" turns the numeric sex into its decimal string.
		nameValuePair = new BasicNameValuePair("sex", user.sex + "");
		params.add(nameValuePair);
		status = myHttpPost(url, params, ctx);
		return status;
	}

	/**
	 * 获得连接类型
	 * 
	 * @param networkType
	 *            wifi == 1 mobile ==0
	 * @param downspeed
	 * @return 快的连接 true 慢的连接 false
	 */
	public static boolean isConnectionFast(int networkType, int downspeed) {
		// networkType is matched against ConnectivityManager.TYPE_* constants and downspeed
		// against TelephonyManager.NETWORK_TYPE_* subtypes. Wi-Fi counts as fast. Mobile counts as
		// fast only for EVDO_0, EVDO_A and UMTS. Any other type or subtype is slow: for example,
		// TYPE_MOBILE with NETWORK_TYPE_EDGE returns false.
		boolean isFast = true;
		if (networkType == ConnectivityManager.TYPE_WIFI) {
			System.out.println("CONNECTED VIA WIFI");
		} else if (networkType == ConnectivityManager.TYPE_MOBILE) {
			switch (downspeed) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				isFast = false;
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				isFast = false;
				break; // ~ 14-64 kbps
			case TelephonyManager.NETWORK_TYPE_EDGE:
				isFast = false;
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				break; // ~ 400-1000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				break; // ~ 600-1400 kbps
			case TelephonyManager.NETWORK_TYPE_GPRS:
				isFast = false;
				break; // ~ 100 kbps
			case TelephonyManager.NETWORK_TYPE_UMTS:
				break; // ~ 400-7000 kbps
			// Unknown
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				isFast = false;
				break;
			default:
				isFast = false;
			}
		} else {
			isFast = false;
		}
		return isFast;
	}

	public static User parseUserJson(String json) {
		User user = null;

		// Drops everything up to and including the first double quote, and also the last
		// character, so a reply of "{...}" wrapped in quotes becomes {...} before parsing.
		json = json.substring(json.indexOf("\"") + 1, json.length() - 1);
		try {
			user = new User();
			JSONObject jObject = new JSONObject(json);
			// getString throws JSONException for a missing key, and the catch turns that into a
			// null result. A non-numeric sex value instead throws NumberFormatException, which
			// this catch does not handle, so it reaches the caller.
			user.nick = jObject.getString("nickname");
			user.email = jObject.getString("email");
			user.mobileNumber = jObject.getString("mobilenumber");
			user.sex = Integer.parseInt(jObject.getString("sex"));
			user.money = jObject.getString("money");
		} catch (JSONException e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
			user = null;
		}
		return user;
	}

	/**
	 * Posts the account id, parses the reply and fills userId and password from the arguments,
	 * because parseUserJson does not set them. All fields are then stored in the "personalCenter"
	 * preferences. It returns true only when a user was parsed and written.
	 */
	public static boolean getUserInfo(Context ctx, String url, String userid, String pass) {
		boolean isOK = false;
		User user = null;

		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		url = Common.USERCENTER_SERVER + "/UserCenter/getUserInfo.php";
		String jsonStr = getjsonStr(url, ctx, params);
		// A null or empty body (non-200 status or network error) returns false and leaves the
		// stored preferences untouched.
		if (jsonStr != null && !"".equals(jsonStr)) {
			user = parseUserJson(jsonStr);
			if (user != null) {
				user.userId = userid;
				user.password = pass;

				if (user != null) {
					SharedPreferences settings = ctx.getSharedPreferences("personalCenter", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("userid", user.userId);
					editor.putString("nickname", user.nick);
					editor.putString("pass", user.password);
					editor.putString("email", user.email);
					editor.putString("sex", String.valueOf(user.sex));
					editor.putString("money", user.money);
					editor.putString("mobilenumber", user.mobileNumber);
					// commit writes synchronously; its boolean result is not checked, so isOK
					// becomes true either way.
					editor.commit();
					isOK = true;
				}
			}
		}
		return isOK;
	}

	/**
	 * Same proxy and form-encoding steps as myHttpPost. It returns the UTF-8 body on status 200
	 * and null on any other status or on any caught protocol, parse or I/O exception.
	 */
	public static String getjsonStr(String url, Context ctx, ArrayList<BasicNameValuePair> params) {
		String jsonStr = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient();
			if (needProxy(ctx)) {
				String defaultHost = android.net.Proxy.getDefaultHost();// 获取默认代理主机
				int defaultPort = android.net.Proxy.getPort(ctx);
				HttpHost host = new HttpHost(defaultHost, defaultPort);
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
			}

			HttpEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

			httpPost.setEntity(ent);
			HttpResponse resp = httpClient.execute(httpPost);
			if (resp != null) {
				int code = resp.getStatusLine().getStatusCode();
				if (code == 200) {
					jsonStr = EntityUtils.toString(resp.getEntity(), "UTF-8");
				}
			}

		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return jsonStr;
	}

	/**
	 * Opens the system chooser for a plain-text share with a fixed subject and the given text as
	 * the body.
	 */
	public static void toShare(Context ctx, String contentTitle) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "中大奖");
		intent.putExtra(Intent.EXTRA_TEXT, contentTitle);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when ctx is not an Activity, such as an
		// application or service context.
		intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);

		ctx.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Looks up a resource id by reflection on the generated R class. variableName "drawable",
	 * resName "icon" and packgeName "com.example" resolve to the field icon of
	 * com.example.R$drawable.
	 */
	public static Integer getResId(String variableName, String resName, String packgeName) {
		Class<?> r;
		Object id = null;
		try {
			r = Class.forName(packgeName + ".R" + "$" + variableName);
			Field field = r.getField(resName);
			// R fields are static, so the instance passed to get is ignored; the call just needs
			// the nested class to have an accessible no-argument constructor.
			id = field.get(r.newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Integer.parseInt(id.toString());
	}

}
