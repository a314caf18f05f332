/*
 * Registration screen: it builds a User from the typed id and the two password fields, checks it
 * with Utils.validate, and registers it in an AsyncTask that shows a ProgressDialog. The task maps
 * the returned status string to a toast; on "200.1" it marks the user online, stores the account
 * in the shared "personalCenter" preferences and opens PersonalInfoEditActivity. An intent extra
 * can prefill the id, and another can start the registration automatically when the screen opens.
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
import android.widget.Toast;

import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime_zn.R;

/**
 * 注册类
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
	private Button				register_button;
	private EditText			register_passid, register_password, register_passwordAgain;

	private Context				mContext;
	private ProgressDialog		pd				= null;
	/**
	 * When the "isQuickReg" extra is true, onCreate clicks the register button itself right after
	 * the views are bound.
	 */
	private boolean				isQuickReg		= false;
	private SharedPreferences	settings;
	/**
	 * Intent extra key whose value prefills the id field.
	 */
	public static final String	PASSID			= "passid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isQuickReg = getIntent().getBooleanExtra("isQuickReg", false);
		settings = getSharedPreferences("personalCenter", MODE_PRIVATE);
		mContext = this;
		// 得到界面的REGISTER按钮，一会有监听事件
		setContentView(R.layout.usercenter_register);
		String mypassid = getIntent().getStringExtra(PASSID);
		register_passid = (EditText) findViewById(R.id.register_passid);
		register_button = (Button) findViewById(R.id.register_button);
		register_password = (EditText) findViewById(R.id.register_password);
		register_passwordAgain = (EditText) findViewById(R.id.register_passwordAgain);
		register_passid.setText(mypassid);
		register_button.setOnClickListener(this);
		if (isQuickReg) {
			// Must come after setOnClickListener, or the automatic click would reach no listener.
			register_button.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			// 判断是否有网络连接，若有则进行注册验证步骤，若没有提示没链接网络
			if (Utils.theNetIsOK(mContext, true)) {

				// 建立一个新的用户对象，从UI界面获取各种值的填写
				final User user = new User(register_passid.getText().toString(), "", null, register_password.getText().toString(), register_passwordAgain
						.getText().toString(), 3, "50");
				// 验证用户输入的各种值的合法性,并进行提示
				if (Utils.validate(user) == null) {
					// Reached only when Utils.validate returns null; otherwise the else branch
					// calls it again to show its message. The constructor's last two arguments, 3
					// and "50", match the sex and money written to preferences on success.
					new AsyncTask<Context, Integer, String>() {

						// 执行之前，初始化ProgressDialog并显示
						protected void onPreExecute() {
							
							pd = new ProgressDialog(mContext);
							pd.setMessage(mContext.getString(R.string.reging));
							pd.show();
						}

						protected String doInBackground(Context... params) {
							// 进行注册，并返回结果状态码
							String status = String.valueOf(User.register(user, mContext));
							// As in quick registration, a first status of "8" triggers a second
							// attempt through Utils.register, and its result replaces the first.
							if ("8".equals(status)) {
								status = Utils.register(user, mContext);
							}
							return status;
						}

						// 处理得到的错误状态码进行提示
						protected void onPostExecute(String result) {
							pd.dismiss();
							// Exact string matching: "200.1" is the only success, "1" and "100.1"
							// both show the already-exists toast, and any unrecognised status is
							// shown unchanged in a long toast.
							if (result == null || "".equals(result.trim())) {
								Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
							} else if ("103".equals(result)) {
								Toast.makeText(mContext, R.string.user_keyerror, Toast.LENGTH_SHORT).show();
							} else if ("1".equals(result)) {
								Toast.makeText(mContext, R.string.userisExist, Toast.LENGTH_SHORT).show();
							} else if ("5".equals(result)) {
								Toast.makeText(mContext, R.string.userbaseInfoWerr, Toast.LENGTH_SHORT).show();
							} else if ("7".equals(result)) {
								Toast.makeText(mContext, R.string.userinfoWerror, Toast.LENGTH_SHORT).show();
							} else if (result.equals("200.1")) {
								// 注册验证都没出错，告诉用户注册成功
								Toast.makeText(mContext, R.string.regSuccess, Toast.LENGTH_SHORT).show();

								SharedPreferences.Editor editor = settings.edit();
								User.writeUserStatus(mContext, true, settings);// 在这里设置全局标记
								editor.putString("userid", user.userId);
								editor.putString("pass", user.password);
								editor.putString("nickname", null);
								editor.putString("email", null);
								editor.putString("sex", "3");
								editor.putString("money", "50");
								editor.putString("mobilenumber", null);
								editor.commit();

								// 启动个人信息页面
								startActivity(new Intent(mContext, PersonalInfoEditActivity.class));
								finish();
							} else if ("100.1".equals(result)) {
								Toast.makeText(mContext, R.string.userisExist, Toast.LENGTH_SHORT).show();
							} else
								Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
						}
					}.execute(mContext);
					// 用户输入的值有错误，提出提示
				} else {
					Toast.makeText(mContext, Utils.validate(user), Toast.LENGTH_LONG).show();
				}
				// 网络无连接，提示用户没有联网。
			} else {
				Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}
}
