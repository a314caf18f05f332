/*
 * Shows the signed-in user's profile and lets them edit it through small dialogs. onCreate opens
 * the "personalCenter" preferences and binds the views, then every onResume re-reads those
 * preferences through refreshProfile, which starts LoginActivity when User.getUserStatus reports
 * no session. Each click on a row or button goes through the single onClick dispatcher, which
 * opens one of the edit dialogs, logs out, shares, or returns to MainActivity. Every dialog reuses
 * the same dialog layout, puts its own input into the layout's container and hands the input to a
 * listener object. submitUserUpdate and submitUserUpdateByName are the two entry points that start
 * the network update tasks.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;

public class PersonalInfoEditActivity extends BaseActivity implements
		OnClickListener {
	private TextView userIdView;
	/**
	 * The "personalCenter" preferences opened in onCreate; they are the only source of the
	 * displayed profile, read under the keys userid, nickname, sex, email and mobilenumber.
	 */
	SharedPreferences prefs;
	private RelativeLayout nicknameRow;
	private RelativeLayout sexRow;
	private RelativeLayout emailRow;
	private RelativeLayout phoneRow;
	private Button logoutButton;
	private Button finishButton;
	private Button changePasswordButton;
	/**
	 * Set to this activity in onCreate; it must be assigned before refreshProfile runs, because
	 * the login redirect and the toasts use it.
	 */
	Context context;
	/**
	 * Holds the stored phone number, or the browser_notWrite placeholder text once refreshProfile
	 * has substituted it.
	 */
	private String mobileNumber;
	/**
	 * Value labels inside the four editable rows, all filled at the end of refreshProfile.
	 */
	TextView nicknameValue;
	TextView sexValue;
	TextView emailValue;
	TextView phoneValue;
	/**
	 * Header nickname label, separate from nicknameValue; clicking it also opens the nickname
	 * dialog.
	 */
	TextView nicknameView;
	private ImageView shareView;

	/**
	 * Runs on every resume. With a session it fills the header id and nickname; without one it
	 * starts LoginActivity and calls finish, which only schedules the close, so the row labels
	 * below are still filled from whatever the preferences hold.
	 */
	private void refreshProfile() {
		if (User.getUserStatus(context, prefs)) {
			userIdView.setText("" + prefs.getString("userid", ""));
			String nickName = prefs.getString("nickname", "");
			// An empty or missing nickname shows a fixed placeholder text in the header, while the
			// matching row label below uses the browser_notWrite resource instead.
			if (nickName != null && !"".equals(nickName)) {
				nicknameView.setText(nickName);
			} else {
				nicknameView.setText("未设置昵称");
			}
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			finish();
		}
		// The values are read again here, outside the session branch, and each blank value is
		// replaced by the browser_notWrite resource text before display.
		String userid = prefs.getString("userid", "");
		String nickName = prefs.getString("nickname", "");
		String sex = prefs.getString("sex", "");
		String email = prefs.getString("email", "");
		mobileNumber = prefs.getString("mobilenumber", "");
		if (userid == null || "".equals(userid.trim())) {
			userid = getString(ApplicationUtils.getResId("string",
					"browser_notWrite", getPackageName()));
		}
		if (nickName == null || "".equals(nickName.trim())) {
			nickName = getString(ApplicationUtils.getResId("string",
					"browser_notWrite", getPackageName()));
		}
		// Sex is stored as text: "0" maps to browser_boy, "1" to browser_girl, and anything else,
		// including a missing key, to browser_notWrite.
		if ("0".equals(sex)) {
			sex = getString(ApplicationUtils.getResId("string",
					"browser_boy", getPackageName()));
		} else if ("1".equals(sex)) {
			sex = getString(ApplicationUtils.getResId("string",
					"browser_girl", getPackageName()));
		} else {
			sex = getString(ApplicationUtils.getResId("string",
					"browser_notWrite", getPackageName()));
		}
		if (email == null || "".equals(email.trim())) {
			email = getString(ApplicationUtils.getResId("string",
					"browser_notWrite", getPackageName()));
		}
		// The placeholder is written into the mobileNumber field as well, so after this call the
		// field can hold display text rather than a number.
		if (mobileNumber == null || "".equals(mobileNumber.trim())) {
			mobileNumber = this.getString(ApplicationUtils.getResId("string",
					"browser_notWrite", getPackageName()));
		}
		nicknameValue.setText(nickName);
		sexValue.setText(sex);
		emailValue.setText(email);
		phoneValue.setText(mobileNumber);
	}

	/**
	 * Every id is resolved by name through ApplicationUtils.getResId with this package, so each id
	 * string must match the layout exactly, and the casts assume the layout's view types.
	 */
	private void bindViews() {
		userIdView = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_userid", getPackageName()));
		nicknameView = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_nickname", getPackageName()));
		logoutButton = (Button) findViewById(ApplicationUtils.getResId("id",
				"browser_btn_logout", getPackageName()));
		shareView  = (ImageView) findViewById(ApplicationUtils.getResId("id",
				"browser_usercenter_share", getPackageName()));
		finishButton = (Button) findViewById(ApplicationUtils.getResId("id",
				"browser_btn_editinfo_finish", getPackageName()));
		changePasswordButton = (Button) findViewById(ApplicationUtils.getResId(
				"id", "browser_usercenter_personal_editchangepass",
				getPackageName()));
		nicknameRow = (RelativeLayout) findViewById(ApplicationUtils.getResId(
				"id", "browser_rl_usercenter_personal_editnick",
				getPackageName()));
		sexRow = (RelativeLayout) findViewById(ApplicationUtils.getResId("id",
				"browser_rl_usercenter_personal_editsex", getPackageName()));
		emailRow = (RelativeLayout) findViewById(ApplicationUtils.getResId(
				"id", "browser_rl_usercenter_personal_editemail",
				getPackageName()));
		phoneRow = (RelativeLayout) findViewById(ApplicationUtils.getResId(
				"id", "browser_rl_usercenter_personal_editphone",
				getPackageName()));
		nicknameValue = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_usercenter_personal_editnick", getPackageName()));
		sexValue = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_usercenter_personal_editsex", getPackageName()));
		emailValue = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_usercenter_personal_editemail", getPackageName()));
		phoneValue = (TextView) findViewById(ApplicationUtils.getResId("id",
				"browser_tv_usercenter_personal_editphone", getPackageName()));

		// All nine clickable views share this activity as their listener; onClick tells them apart
		// by view id.
		changePasswordButton.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		shareView.setOnClickListener(this);

	}

	/**
	 * Shows the shared dialog layout with a masked password field in place of the container's
	 * children; ChangePasswordClickListener receives the dialog and the field so it can read the
	 * input.
	 */
	public void showChangePasswordDialog() {
		final EditText password = new EditText(this);
		Dialog dialog = new Dialog(this, ApplicationUtils.getResId("style",
				"browser_dialog", context.getPackageName()));
		dialog.show();
		Window window = dialog.getWindow();
		// The buttons, title and container are looked up only after setContentView, because
		// findViewById searches the window's current content.
		window.setContentView(ApplicationUtils.getResId("layout",
				"browser_persondialog", getPackageName()));
		Button confirm = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_ok", getPackageName()));
		Button cancel = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_cancel", getPackageName()));
		TextView title = (TextView) window.findViewById(ApplicationUtils
				.getResId("id", "browser_dialog_title", getPackageName()));
		title.setText("修改密码");
		// 信息填充
		LinearLayout layout = (LinearLayout) window.findViewById(ApplicationUtils
				.getResId("id", "browser_persondialog_ll", getPackageName()));
		// The text class combined with the password variation masks the typed characters.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LayoutParams paramsText = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		password.setLayoutParams(paramsText);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The container is emptied first, so only this dialog's input remains in the reused
		// layout.
		layout.removeAllViews();
		layout.addView(password, 0);
		// 设置按钮监听器
		confirm.setOnClickListener(new ChangePasswordClickListener(this,
				dialog, password));
		cancel.setOnClickListener(new CancelChangeDialogListener(this, dialog));
	}

	/**
	 * Starts UpdateInfoTask only when the network check passes, passing the field type, the new
	 * value and the preference key to update; otherwise it shows the network error toast from a
	 * string resource id.
	 */
	public void submitUserUpdate(final int type, final String value,
			final String prefKey) {
		if (HttpUtils.checkNetworkAvailable(context, true)) {
			new UpdateInfoTask(this, type, value, prefKey)
					.execute(new Context[] { context });
		} else {
			Toast.makeText(
					context,
					ApplicationUtils.getResId("string",
							"browser_netError", getPackageName()),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The field starts with the stored nickname and the cursor at its end, so the user edits the
	 * current name rather than retyping it.
	 */
	public void showNicknameDialog() {
		final EditText nickName = new EditText(this);

		Dialog dialog = new Dialog(this, ApplicationUtils.getResId("style",
				"browser_dialog", context.getPackageName()));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ApplicationUtils.getResId("layout",
				"browser_persondialog", getPackageName()));
		Button confirm = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_ok", getPackageName()));
		Button cancel = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_cancel", getPackageName()));
		TextView title = (TextView) window.findViewById(ApplicationUtils
				.getResId("id", "browser_dialog_title", getPackageName()));
		// Passing an int makes setText load the string resource, unlike the literal title in the
		// password dialog.
		title.setText(ApplicationUtils.getResId("string",
				"browser_changeNick", getPackageName()));
		// 信息填充
		LinearLayout layout = (LinearLayout) window.findViewById(ApplicationUtils
				.getResId("id", "browser_persondialog_ll", getPackageName()));
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		nickName.setLayoutParams(params);
		nickName.setText(prefs.getString("nickname", ""));
		// 设置光标位置,修改光标位置
		nickName.setSelection(nickName.length());
		layout.removeAllViews();
		layout.addView(nickName, 0);
		// 设置按钮监听器
		confirm.setOnClickListener(new NicknameEditListener(this, dialog,
				nickName));
		cancel.setOnClickListener(new CancelNicknameDialogListener(this, dialog));
	}

	/**
	 * Same network check as submitUserUpdate, but it runs UpdateInfoWithBindCheckTask, whose
	 * constructor takes the value before the type, the reverse of UpdateInfoTask's argument order.
	 */
	public void submitUserUpdateByName(final int type, final String value,
			final String prefKey) {
		if (HttpUtils.checkNetworkAvailable(context, true)) {
			new UpdateInfoWithBindCheckTask(this, value, type, prefKey)
					.execute(new Context[] { context });
		} else {
			Toast.makeText(
					context,
					ApplicationUtils.getResId("string",
							"browser_netError", getPackageName()),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The input is fully built before the dialog is shown; it is attached only after
	 * setContentView, so the order does not affect the lookups.
	 */
	public void showEmailDialog() {
		final EditText email = new EditText(this);
		email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		email.setLayoutParams(params);
		email.setText(prefs.getString("email", ""));
		// 设置光标位置,修改光标位置
		email.setSelection(email.length());
		// 显示Dialog
		Dialog dialog = new Dialog(this, ApplicationUtils.getResId("style",
				"browser_dialog", context.getPackageName()));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ApplicationUtils.getResId("layout",
				"browser_persondialog", getPackageName()));
		Button confirm = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_ok", getPackageName()));
		Button cancel = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_cancel", getPackageName()));
		TextView title = (TextView) window.findViewById(ApplicationUtils
				.getResId("id", "browser_dialog_title", getPackageName()));
		title.setText(ApplicationUtils.getResId("string",
				"browser_changeEmail", getPackageName()));
		// 信息填充
		LinearLayout layout = (LinearLayout) window.findViewById(ApplicationUtils
				.getResId("id", "browser_persondialog_ll", getPackageName()));
		layout.removeAllViews();
		layout.addView(email, 0);
		// 设置按钮监听器
		confirm.setOnClickListener(new EmailOkListener(this, dialog, email));
		cancel.setOnClickListener(new CancelMobileDialogListener(this, dialog));
	}

	public void showPhoneDialog() {
		final EditText phone = new EditText(this);
		phone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		phone.setLayoutParams(params);
		// This later call replaces the input type set above, so the keyboard is numeric.
		phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		phone.setText(prefs.getString("mobilenumber", ""));
		// 设置光标位置,修改光标位置
		phone.setSelection(phone.length());
		// 提示
		TextView hint = new TextView(this);
		hint.setTextColor(Color.WHITE);
		phone.setLayoutParams(params);
		// 显示Dialog
		Dialog dialog = new Dialog(this, ApplicationUtils.getResId("style",
				"browser_dialog", context.getPackageName()));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ApplicationUtils.getResId("layout",
				"browser_persondialog", getPackageName()));
		Button confirm = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_ok", getPackageName()));
		Button cancel = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_cancel", getPackageName()));
		TextView title = (TextView) window.findViewById(ApplicationUtils
				.getResId("id", "browser_dialog_title", getPackageName()));
		title.setText(ApplicationUtils.getResId("string", "browser_changemobile",
				getPackageName()));
		window.findViewById(ApplicationUtils.getResId("id",
				"browser_dialog_title", getPackageName()));
		LinearLayout layout = (LinearLayout) window.findViewById(ApplicationUtils
				.getResId("id", "browser_persondialog_ll", getPackageName()));
		layout.removeAllViews();
		// Added without an index, the hint comes first and the phone field below it.
		layout.addView(hint);
		layout.addView(phone);
		// 设置按钮监听器
		confirm.setOnClickListener(new MobileNumberEditListener(this, dialog,
				phone));
		cancel.setOnClickListener(new CancelPasswordDialogListener(this, dialog));
	}

	/**
	 * Builds two radio buttons in a group, checks one from the stored sex value, and passes only
	 * the first button to SexSelectListener along with the dialog.
	 */
	public void showSexDialog() {
		RadioGroup radioGroup = new RadioGroup(this);
		final RadioButton sexMan = new RadioButton(this);
		sexMan.setText(ApplicationUtils.getResId("string", "browser_boy",
				getPackageName()));
		radioGroup.addView(sexMan);
		final RadioButton sexWoman = new RadioButton(this);
		sexWoman.setText(ApplicationUtils.getResId("string", "browser_girl",
				getPackageName()));
		radioGroup.addView(sexWoman);
		// A missing key defaults to "0" and checks the first button; any other number checks the
		// second. check() works with the ids that RadioGroup gives children added without one.
		if (Integer.parseInt(prefs.getString("sex", "0")) == 0) {
			radioGroup.check(sexMan.getId());
		} else {
			radioGroup.check(sexWoman.getId());
		}
		// 显示Dialog
		Dialog dialog = new Dialog(this, ApplicationUtils.getResId("style",
				"browser_dialog", context.getPackageName()));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ApplicationUtils.getResId("layout",
				"browser_persondialog", getPackageName()));
		Button confirm = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_ok", getPackageName()));
		Button cancel = (Button) window.findViewById(ApplicationUtils
				.getResId("id", "browser_btn_cancel", getPackageName()));
		TextView title = (TextView) window.findViewById(ApplicationUtils
				.getResId("id", "browser_dialog_title", getPackageName()));
		title.setText(ApplicationUtils.getResId("string", "browser_changeSex",
				getPackageName()));
		// 信息填充
		LinearLayout layout = (LinearLayout) window.findViewById(ApplicationUtils
				.getResId("id", "browser_persondialog_ll", getPackageName()));
		layout.removeAllViews();
		layout.addView(radioGroup, 0);
		// 设置按钮监听器
		confirm.setOnClickListener(new SexSelectListener(this, dialog, sexMan));
		cancel.setOnClickListener(new CancelDialogListener(this, dialog));
	}

	@Override
	public void onClick(View v) {
		// Each branch re-resolves a resource id by name and compares it with the clicked view's
		// id; the first match wins.
		int id = v.getId();
		if (id == ApplicationUtils.getResId("id",
				"browser_usercenter_personal_editchangepass", getPackageName())) {
			showChangePasswordDialog();
		} else if (id == ApplicationUtils.getResId("id",
				"browser_rl_usercenter_personal_editnick", getPackageName())) {
			showNicknameDialog();
		} else if (id == ApplicationUtils.getResId("id",
				"browser_rl_usercenter_personal_editemail", getPackageName())) {
			showEmailDialog();
		} else if (id == ApplicationUtils.getResId("id",
				"browser_rl_usercenter_personal_editsex", getPackageName())) {
			showSexDialog();
		} else if (id == ApplicationUtils.getResId("id",
				"browser_rl_usercenter_personal_editphone", getPackageName())) {
			showPhoneDialog();
		} else if (id == ApplicationUtils.getResId("id",
				"browser_btn_logout", getPackageName())) {
			// Logout clears the session flag, starts MainActivity in a new task, then reads the
			// stored user id from the preferences and passes it to HttpUtils.logoutAsync before
			// closing this screen.
			User.writeUserStatus(context, false, prefs);
			startActivity(new Intent(this, MainActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			String logoutUserid = prefs.getString("userid", "");
			HttpUtils.logoutAsync(logoutUserid);
			finish();
		}else if (id == ApplicationUtils.getResId("id",
				"browser_tv_nickname", getPackageName())) {
			showNicknameDialog();
		}else if(id == ApplicationUtils.getResId("id",
				"browser_btn_editinfo_finish", getPackageName())){
			// The finish button only returns to MainActivity; it saves nothing itself.
			startActivity(new Intent(this, MainActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			finish();
		}else if(id == ApplicationUtils.getResId("id",
				"browser_usercenter_share", getPackageName())){
			// Sharing sends a fixed text resource and a subject resource through
			// HttpUtils.shareText; no profile data is included.
			String shareContent = context.getString(ApplicationUtils.getResId("string",
					 "browser_share_content_normal", getPackageName()));
			HttpUtils.shareText(context, shareContent, context.getString(ApplicationUtils.getResId("string",
					"browser_text_shareSubject", getPackageName())));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// prefs and context are assigned before bindViews, and the profile is filled later in
		// onResume, which Android always calls after onCreate.
		prefs = getSharedPreferences("personalCenter", Context.MODE_PRIVATE);
		context = this;
		setContentView(ApplicationUtils.getResId("layout", "browser_personalinfo_edit",
				getPackageName()));
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading here means changes written to the preferences while this screen was covered
		// appear whenever it returns to the foreground.
		refreshProfile();
	}

}
