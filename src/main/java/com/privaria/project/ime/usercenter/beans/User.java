/*
 * Sends account forms to the user-center server and keeps the local signed-in flag. Each request
 * method packs the User's fields into name-value pairs and hands them, with a page name, to post.
 * post fetches the server's reply through Utils.getjsonStr and turns it into a status code whose
 * meaning differs from page to page. The online flag lives under "isOnLine" in whatever
 * SharedPreferences the caller passes in.
 */
package com.privaria.project.ime.usercenter.beans;

import android.content.Context;
import android.content.SharedPreferences;

import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime.utils.Common;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户帐号：帐号服务器上的注册、登录、修改密码、参加活动，以及本地的登录状态（personalCenter 的 isOnLine）。
 */
public class User {
	/**
	 * Public and set directly by callers; the request methods read userId, password and, for
	 * joining, mobileNumber.
	 */
	public String userId;
	public String password;
	public String qr_password;
	public String nick;
	public String email;
	public String money;
	public String mobileNumber;
	public int sex;

	public User() {
	}

	public User(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}

	/**
	 * Leaves mobileNumber unset, so it must be assigned before throwServerJoinActivity sends it.
	 */
	public User(String userId, String nick, String email, String password, String qr_password, int sex, String money) {
		this.userId = userId;
		this.nick = nick;
		this.email = email;
		this.password = password;
		this.qr_password = qr_password;
		this.sex = sex;
		this.money = money;
	}

	/**
	 * 在帐号服务器上建立帐号。
	 * @return 8 成功（接着保存用户信息），103 参数为空，1 用户名已存在，5/7 写表失败，0 网络错误
	 */
	public static int register(User user, Context ctx) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", user.userId));
		params.add(new BasicNameValuePair("pass", user.password));
		return post("register.php", params, ctx);
	}

	/**
	 * 登录。
	 * @return 3 成功
	 */
	public static int login(User user, Context ctx) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", user.userId));
		params.add(new BasicNameValuePair("pass", user.password));
		return post("login.php", params, ctx);
	}

	/**
	 * 修改密码。
	 * @return 5 成功
	 */
	public static int UpdatePwd(User user, String newPass, Context ctx) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", user.userId));
		// pass carries the current password and newpass the replacement, so password must still
		// hold the old value here.
		params.add(new BasicNameValuePair("pass", user.password));
		params.add(new BasicNameValuePair("newpass", newPass));
		return post("updatePwd.php", params, ctx);
	}

	/**
	 * 用手机号参加活动。
	 * @return 1 成功
	 */
	public static int throwServerJoinActivity(User user, String appName, Context ctx) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", user.userId));
		params.add(new BasicNameValuePair("mobilenumber", user.mobileNumber));
		params.add(new BasicNameValuePair("appname", appName));
		return post("joinActivity.php", params, ctx);
	}

	public static void writeUserStatus(Context ctx, boolean isOnLine, SharedPreferences settings) {
		// commit writes synchronously, but its success result is dropped, and ctx is not used.
		settings.edit().putBoolean("isOnLine", isOnLine).commit();
	}

	public static boolean getUserStatus(Context ctx, SharedPreferences settings) {
		// Reads false when the flag was never written.
		return settings.getBoolean("isOnLine", false);
	}

	/** 向帐号服务器提交表单，返回它回答的状态码；没有回答时为 0。 */
	private static int post(String page, ArrayList<BasicNameValuePair> params, Context ctx) {
		String status = Utils.getjsonStr(Common.USERCENTER_SERVER + "/UserCenter/" + page, ctx, params);
		if (status == null) {
			return 0;
		}
		try {
			// Trimming lets a reply such as "8\n" parse as 8; a reply that is not a number yields
			// 0, the same code as no reply at all.
			return Integer.parseInt(status.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
