package com.privaria.project.gamecenter.net;

import android.content.Context;
import android.content.Intent;

import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime.utils.Common;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * The game center's network calls. The account server is the user center's, so its pages go
 * through ime.usercenter's Utils; the browser opens its connections here.
 */
public class HttpUtils {

	public static boolean checkNetworkAvailable(Context ctx, boolean isShow) {
		return Utils.theNetIsOK(ctx, isShow);
	}

	/** null when the account may be registered, else the message to show. */
	public static String validateAccount(User user) {
		return Utils.validate(user);
	}

	public static String validatePassword(String pass) {
		return Utils.validatePass(pass);
	}

	/** Reads the profile from the account server into the "personalCenter" preferences. */
	public static boolean fetchAndSaveUserInfo(Context ctx, String url, String userid, String pass) {
		return Utils.getUserInfo(ctx, url, userid, pass);
	}

	/** Saves a new account's profile (saveuserinfo.php); "200.1" when saved. */
	public static String updateUserInfo(User user, Context ctx) {
		return Utils.register(user, ctx);
	}

	public static String postForm(String url, Context ctx, ArrayList<BasicNameValuePair> params) {
		return Utils.getjsonStr(url, ctx, params);
	}

	public static void shareText(Context ctx, String text, String subject) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser always shows a picker. NEW_TASK is needed because ctx may not be an
		// Activity.
		ctx.startActivity(Intent.createChooser(intent, "分享"));
	}

	/** Opens the account's session on the account server in the background. */
	public static void loginAsync(String userId, String password) {
		// Fire and forget: the caller never learns the result, and errors only go to the log.
		postAsync("login.php", "userid=" + encode(userId) + "&pass=" + encode(password));
	}

	/** Closes the account's session on the account server in the background. */
	public static void logoutAsync(String userId) {
		postAsync("logout.php", "userid=" + encode(userId));
	}

	public static HttpURLConnection openConnection(URL url, Context ctx, int timeoutMs) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(timeoutMs);
		conn.setReadTimeout(timeoutMs);
		return conn;
	}

	/**
	 * Each call gets its own new thread, so requests may reach the server in any order, for
	 * example a logout before its login.
	 */
	private static void postAsync(final String page, final String form) {
		new Thread() {
			public void run() {
				try {
					// ctx is not read by openConnection, so null is passed. The 10 s limit applies
					// to connecting and to reading separately.
					HttpURLConnection conn = openConnection(new URL(Common.USERCENTER_SERVER + "/UserCenter/" + page), null, 10 * 1000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
					// Asking for the response code is what sends the request and waits for the
					// answer.
					conn.getResponseCode();
					conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static String encode(String s) {
		try {
			// null becomes an empty value. UTF-8 is always supported, so the catch does not run.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
