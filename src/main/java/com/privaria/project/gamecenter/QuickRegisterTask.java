/*
 * Performs a one-tap registration on behalf of LoginActivity, whose context, prefs and
 * progressDialog fields it reads and writes. onPreExecute shows the shared progress dialog,
 * doInBackground builds a User with a generated name and a random numeric password and registers
 * it, and onPostExecute dismisses the dialog and turns the returned code into a toast. Only the
 * "200.1" code stores the credentials, marks the session active and opens
 * PersonalInfoEditActivity.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.security.SecureRandom;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;
import com.privaria.project.ime.usercenter.utils.NameGenerator;

class QuickRegisterTask extends AsyncTask<Context, Void, String> {
	final LoginActivity loginActivity;
	/**
	 * Created in register on the background thread and read in showRegisterResult; AsyncTask makes
	 * the background writes visible to onPostExecute.
	 */
	User user;

	QuickRegisterTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * Six independent SecureRandom digits from 0 to 9, so leading zeros are kept, for example
	 * "047193", giving 10^6 possible passwords.
	 */
	private static String randomPassword() {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(6);
		for (int i = 0; i < 6; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	protected String register(Context... contexts) {
		
		user = new User();
		user.userId =  NameGenerator.getUserName();
		user.password = randomPassword();
		user.qr_password = user.password;
		user.sex = 3;
		user.money = "50";
		// The empty-string prefix turns the returned value into text for the code comparisons; an
		// "8" answer triggers a follow-up updateUserInfo call, whose result replaces the register
		// code.
		String result = "" + User.register(user,
				loginActivity.context);
		if ("8".equals(result)) {
			result = HttpUtils.updateUserInfo(user,
					loginActivity.context);
		}
		return result;
	}

	/**
	 * Dismisses the progress dialog before branching; the codes are matched exactly, except
	 * "200.1", which is compared after trimming.
	 */
	protected void showRegisterResult(String result) {
		loginActivity.progressDialog.dismiss();
		// A null or empty result is treated as success, but only logs in, without saving credentials.
		if (result == null || "".equals(result.trim())) {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_regSuccess", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
			HttpUtils.loginAsync(user.userId, user.password);
		} else if ("103".equals(result)) {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_user_keyerror", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
		} else if ("1".equals(result)) {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_userisExist", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
		} else if ("5".equals(result)) {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_userbaseInfoWerr", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
		} else if ("7".equals(result)) {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_userinfoWerror", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
		} else if (result != null && "200.1".equals(result.trim())) {// 注册成功
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_regSuccess", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
			// 保存注册用户名与密码
			SharedPreferences.Editor editor = loginActivity.prefs.edit();
			User.writeUserStatus(loginActivity.context, true, loginActivity.prefs);
			editor.putString("userid", user.userId);
			editor.putString("pass", user.password);
			// Putting null removes the key, so PersonalInfoEditActivity falls back to its empty
			// defaults and shows placeholders.
			editor.putString("nickname", null);
			editor.putString("email", null);
			// Sex "3" matches neither "0" nor "1", so the profile screen shows it as not written.
			editor.putString("sex", "3");
			editor.putString("money", "50");
			editor.putString("mobilenumber", null);
			editor.commit();
			Intent intent = new Intent(loginActivity.context,PersonalInfoEditActivity.class);
			loginActivity.startActivity(intent);
			// The login screen is given result code 1 but is not finished here.
			loginActivity.setResult(1);
			HttpUtils.loginAsync(user.userId, user.password);
		} else if (result != null && !"".equals(result.trim())){
			if("100.1".equals(result)){
				Toast.makeText(
						loginActivity,
						ApplicationUtils.getResId("string",
								"browser_userisExist", loginActivity.context
										.getPackageName()), Toast.LENGTH_SHORT)
						.show();
			}else{
				Toast.makeText(
						loginActivity,
						ApplicationUtils.getResId("string",
								"browser_regFail", loginActivity.context
										.getPackageName()), Toast.LENGTH_SHORT)
						.show();
			}
		}else {
			Toast.makeText(
					loginActivity,
					ApplicationUtils.getResId("string",
							"browser_getIdError", loginActivity.context
									.getPackageName()), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected String doInBackground(Context... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		// The progress dialog is created once and kept on LoginActivity, so later runs reuse it;
		// the isShowing check stops it from being shown twice.
		if (loginActivity.progressDialog == null) {
			loginActivity.progressDialog = new ProgressDialog(loginActivity);
			loginActivity.progressDialog.setMessage(loginActivity.context
					.getString(ApplicationUtils.getResId("string",
							"browser_user_loading", loginActivity.context
									.getPackageName())));
		}
		if (!loginActivity.progressDialog.isShowing()) {
			loginActivity.progressDialog.show();
		}
	}
}
