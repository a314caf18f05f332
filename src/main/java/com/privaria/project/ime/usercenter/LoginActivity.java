/*
 * Login screen of the user center: it collects a user id and password, logs in or performs a
 * one-tap registration with a generated account, and stores the account fields in the
 * "personalCenter" SharedPreferences. Both network actions run in AsyncTasks that show the
 * ProgressDialog pd first, call the User and Utils helpers off the UI thread, then dismiss pd and
 * show a toast or open PersonalInfoEditActivity. The online flag written through
 * User.writeUserStatus is what onCreate and onResume check to close this screen once a user is
 * signed in. onResume also refills both fields from the saved "userid" and "pass".
 */
package com.privaria.project.ime.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.security.SecureRandom;

import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.NameGenerator;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

/**
 * 类说明： 处理用户的登陆界面
 */

public class LoginActivity extends Activity implements View.OnClickListener {

	private Button usercenter_login_btnquickreg, usercenter_login_btnLogin, usercenter_login_btnnormalreg;
	private EditText usercenter_login_edtName, usercenter_login_edtPass;
	
	/**
	 * Shared by the login and quick-registration tasks; login builds a new one on each attempt,
	 * quick registration reuses it.
	 */
	private ProgressDialog pd = null;
	private ImageView iv_logincar;
	private LinearLayout login_bg;

	private Context mcontext;
	private Intent parentIntent;

	/**
	 * The same "personalCenter" preferences file that RegisterActivity writes.
	 */
	private SharedPreferences settings;

	private boolean isFirstLogin;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mcontext = this;

		setContentView(R.layout.usercenter_login_main);
		settings = getSharedPreferences("personalCenter", MODE_PRIVATE);
		// 如果登录了，则直接跳转至用户详细信息界面
		if (settings.getBoolean("isOnLine", false)) {
			// finish() only schedules the close, so the rest of onCreate still runs and binds the
			// views before the activity goes away.
			finish();
			startActivity(new Intent(mcontext, PersonalInfoEditActivity.class));
		}
		isFirstLogin = settings.getBoolean("firstLogin", true);
		usercenter_login_btnquickreg = (Button) findViewById(R.id.usercenter_login_btnquickreg);
		usercenter_login_btnLogin = (Button) findViewById(R.id.usercenter_login_btnLogin);
		usercenter_login_btnnormalreg = (Button) findViewById(R.id.usercenter_login_btnnormalreg);
		usercenter_login_edtName = (EditText) findViewById(R.id.usercenter_login_edtName);
		usercenter_login_edtPass = (EditText) findViewById(R.id.usercenter_login_edtPass);

		iv_logincar=(ImageView) findViewById(R.id.ll_logincar);
		usercenter_login_btnquickreg.setOnClickListener(this);
		usercenter_login_btnLogin.setOnClickListener(this);
		usercenter_login_btnnormalreg.setOnClickListener(this);
		
		login_bg=(LinearLayout)findViewById(R.id.login_bg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usercenter_login_btnLogin:
			// 判断用户名或密码为空时的情况
			if (usercenter_login_edtName.getText().toString() == null || "".equals(usercenter_login_edtName.getText().toString().trim())
					|| usercenter_login_edtPass.getText().toString() == null || "".equals(usercenter_login_edtPass.getText().toString().trim())) {
				// Reached when either field is empty or only whitespace after trimming; no request
				// is sent.
				Toast.makeText(mcontext, R.string.nameOrPassNull, Toast.LENGTH_LONG).show();
			} else {
				// 调用登陆的方法
				login();
			}
			break;
		case R.id.usercenter_login_btnquickreg:
			quickregister();
			break;
		case R.id.usercenter_login_btnnormalreg:
			startActivity(new Intent(mcontext, RegisterActivity.class));
			break;
		}

	}

	private void quickregister() {
		// The network check runs on the UI thread before any task starts; without a connection
		// only the netError toast appears.
		if (Utils.theNetIsOK(mcontext, true)) {
			new AsyncTask<Context, Integer, String>() {
				User mUser;

				protected void onPreExecute() {
					// pd is built once and kept across quick registrations; if it is already
					// visible it is not shown a second time.
					if (pd == null) {
						pd = new ProgressDialog(LoginActivity.this);
						pd.setMessage(mcontext.getString(R.string.user_loading));
					}
					if (pd.isShowing()) {
						return;
					}
					pd.show();
				}

				protected String doInBackground(Context... params) {
					mUser = new User();
					mUser.userId = NameGenerator.getUserName();
					// nextInt(900000) yields 0 to 899999, so the password is always six digits,
					// from 100000 to 999999; qr_password is set to the same value.
					mUser.password = Integer.toString(100000 + new SecureRandom().nextInt(900000));
					mUser.qr_password = mUser.password;
					// Sex code 3 and money "50" match the values written to preferences after a
					// successful registration.
					mUser.sex = 3;
					mUser.money = "50";
					// The result of User.register is turned into a string so both attempts share
					// one format; only status "8" triggers the second attempt through
					// Utils.register, whose result then replaces it.
					String status = String.valueOf(User.register(mUser, mcontext));
					if ("8".equals(status)) {
						status = Utils.register(mUser, mcontext);
					}
					return status;
				}

				@Override
				protected void onPostExecute(String result) {
					// Results are matched as exact strings: "200.1" is the only success, "1" and
					// "100.1" both mean the id is taken, and any value not listed gets the generic
					// failure toast.
					pd.dismiss();
					// 注册失败
					if (result == null || "".equals(result.trim())) {
						Toast.makeText(LoginActivity.this, R.string.regFail, Toast.LENGTH_SHORT).show();
					} else if ("103".equals(result)) {
						// 参数为空
						Toast.makeText(LoginActivity.this, R.string.user_keyerror, Toast.LENGTH_SHORT).show();
					} else if ("1".equals(result)) {
						// 用户名已存在
						Toast.makeText(LoginActivity.this, R.string.userisExist, Toast.LENGTH_SHORT).show();
					} else if ("5".equals(result)) {
						// 写user表失败
						Toast.makeText(LoginActivity.this, R.string.userbaseInfoWerr, Toast.LENGTH_SHORT).show();
					} else if ("7".equals(result)) {
						// 写user_info表失败
						Toast.makeText(LoginActivity.this, R.string.userinfoWerror, Toast.LENGTH_SHORT).show();
					} else if ((result != null) && ("200.1".equals(result.trim()))) {
						// 注册成功
						Toast.makeText(LoginActivity.this, R.string.regSuccess, Toast.LENGTH_SHORT).show();

						// commit stores the generated id and password so onResume can prefill them
						// later; nickname, email and mobile number are written as null.
						SharedPreferences.Editor editor = settings.edit();
						User.writeUserStatus(mcontext, true, settings);// 在这里设置全局标记
						editor.putString("userid", mUser.userId);
						editor.putString("pass", mUser.password);
						editor.putString("nickname", null);
						editor.putString("email", null);
						editor.putString("sex", "3");
						editor.putString("money", "50");
						editor.putString("mobilenumber", null);
						editor.commit();
						// 启动个人信息页面
						startActivity(new Intent(mcontext, PersonalInfoEditActivity.class));
					} else if (result == null || "".equals(result.trim())) {
						Toast.makeText(LoginActivity.this, R.string.getIdError, Toast.LENGTH_SHORT).show();
					} else {
						if ("100.1".equals(result)) {
							Toast.makeText(LoginActivity.this, R.string.userisExist, Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(LoginActivity.this, R.string.regFail, Toast.LENGTH_SHORT).show();
					}

				};
			}.execute(this);
		} else {
			Toast.makeText(this, R.string.netError, Toast.LENGTH_SHORT).show();
		}
	}

	private void login() {
		// 判断是否联网，若连接网络则进行登陆；
		if (Utils.theNetIsOK(mcontext, true)) {
			new AsyncTask<Context, Integer, Boolean>() {

				User user;
				// Records that User.login returned code 3 even when the profile fetch afterwards
				// fails, so onPostExecute can tell the two failures apart.
				public boolean isLoginSuccess = false;

				protected void onPreExecute() {
					isLoginSuccess = false;
					pd = new ProgressDialog(LoginActivity.this);
					pd.setMessage(mcontext.getString(R.string.logining));

					pd.show();
				}

				protected Boolean doInBackground(Context... params) {
					Boolean loginResult = false;
					user = new User(usercenter_login_edtName.getText().toString(), usercenter_login_edtPass.getText().toString());
					// Only code 3 counts as a successful login; the profile is then fetched from
					// USERCENTER_SERVER with the same id and password, and that fetch's boolean
					// becomes the task result.
					if (User.login(user, mcontext) == 3) {
						isLoginSuccess = true;
						loginResult = Utils.getUserInfo(mcontext, Common.USERCENTER_SERVER + "/UserCenter/getUserInfo.php", usercenter_login_edtName.getText()
								.toString(), usercenter_login_edtPass.getText().toString());
					}

					return loginResult;
				};

				protected void onPostExecute(Boolean result) {
					pd.dismiss();
					// 登陆成功
					if (result) {
						// Both branches below open PersonalInfoEditActivity and close this screen,
						// whether or not a mobile number is saved.
						User.writeUserStatus(mcontext, true, settings);
						Toast.makeText(LoginActivity.this, R.string.loginSuc, Toast.LENGTH_SHORT).show();
						String mobilenumber = settings.getString("mobilenumber", null);
						if (mobilenumber != null && !"".equals(mobilenumber)) {
							// 启动个人信息页面
							startActivity(new Intent(mcontext, PersonalInfoEditActivity.class));
							finish();
						} else {
							// 启动个人信息页面
							startActivity(new Intent(mcontext, PersonalInfoEditActivity.class));
							finish();
						}
					} else {
						// 登录成功但未取得用户信息时，保存本地的用户信息
						if (isLoginSuccess) {
							// Login succeeded but the profile fetch did not: the fields of the
							// User built from the typed id and password are saved instead, and the
							// screen closes without opening the profile page.
							User.writeUserStatus(mcontext, true, settings);
							Toast.makeText(LoginActivity.this, R.string.loginSuc, Toast.LENGTH_SHORT).show();
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("userid", user.userId);
							editor.putString("nickname", user.nick);
							editor.putString("pass", user.password);
							editor.putString("email", user.email);
							editor.putString("sex", String.valueOf(user.sex));
							editor.putString("money", user.money);
							editor.putString("mobilenumber", user.mobileNumber);
							editor.commit();
							finish();
						} else {
							// 登陆失败
							User.writeUserStatus(mcontext, false, settings);
							// The online flag has just been cleared, so onCreate and onResume will
							// keep this screen open.
							Toast.makeText(LoginActivity.this, R.string.loginFail, Toast.LENGTH_SHORT).show();
						}
					}
				};
			}.execute(this);
		} else {
			Toast.makeText(this, R.string.netError, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen when the stored status says a user is logged in, for example after
		// returning from a successful registration.
		if (User.getUserStatus(mcontext, settings)) {
			finish();
		}
		// Missing keys give null, which leaves the fields empty; the cursor is then moved to the
		// end of each field.
		String name = settings.getString("userid", null);
		String pass = settings.getString("pass", null);
		usercenter_login_edtName.setText(name);
		usercenter_login_edtName.setSelection(usercenter_login_edtName.length());
		usercenter_login_edtPass.setText(pass);
		usercenter_login_edtPass.setSelection(usercenter_login_edtPass.length());
	}
}
