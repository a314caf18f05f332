/*
 * Collects a user id and a repeated password, checks them locally with HttpUtils.validateAccount,
 * and starts RegisterTask when they pass and the network is available. When started with the
 * isQuickReg extra, it clicks its own register button during onCreate, so registration begins with
 * the prefilled id and no user input.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;

public class RegisterActivity extends BaseActivity implements OnClickListener {

	private EditText passIdInput;
	private Button registerButton;
	private EditText passwordInput;
	private EditText passwordAgainInput;
	Context context;
	SharedPreferences prefs;
	ProgressDialog progressDialog = null;
	private boolean quickReg = false;

	@Override
	public void onClick(View v) {
		if (v.getId() == ApplicationUtils.getResId("id",
				"browser_register_button", getPackageName())) {
			if (HttpUtils.checkNetworkAvailable(context, true)) {
				// Sex 3 and money "50" are the same starting values QuickRegisterTask uses.
				User user = new User(passIdInput.getText()
						.toString(), "", null, passwordInput.getText()
						.toString(), passwordAgainInput.getText().toString(), 3,
						"50");
				// 前台验证数据
				String result = HttpUtils.validateAccount(user);
				// validateAccount returns null for valid input; otherwise it returns the message
				// text shown in the long toast.
				if (result == null) {
					new RegisterTask(this, user).execute(new Context[] { context });
				} else {
					Toast.makeText(context, HttpUtils.validateAccount(user),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(
						context,
						ApplicationUtils.getResId("string",
								"browser_netError", getPackageName()),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		quickReg = this.getIntent().getBooleanExtra("isQuickReg", false);
		prefs = this.getSharedPreferences("personalCenter",
				Context.MODE_PRIVATE);
		context = this;
		setContentView(ApplicationUtils.getResId("layout",
				"browser_usercenter_register", getPackageName()));
		// The "passid" extra prefills the id field and may be absent, leaving the field empty.
		String pId = this.getIntent().getStringExtra("passid");
		// 查找视图
		passIdInput = (EditText) findViewById(ApplicationUtils.getResId("id",
				"browser_register_passid", getPackageName()));
		registerButton = (Button) findViewById(ApplicationUtils.getResId("id",
				"browser_register_button", getPackageName()));
		passwordInput = (EditText) findViewById(ApplicationUtils.getResId("id",
				"browser_register_password", getPackageName()));
		passwordAgainInput = (EditText) findViewById(ApplicationUtils.getResId(
				"id", "browser_register_passwordAgain", getPackageName()));
		// 用户名填充
		passIdInput.setText(pId);
		// 绑定监听器
		registerButton.setOnClickListener(this);
		// performClick must follow setOnClickListener, or the click would reach no listener; the
		// quick path still goes through the network and validation checks.
		if (quickReg) {
			registerButton.performClick();
		}
	}
}
