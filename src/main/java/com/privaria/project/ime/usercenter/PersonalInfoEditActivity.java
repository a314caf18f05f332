/*
 * Shows and edits the logged-in user's profile (user id, nickname, sex, e-mail, mobile number)
 * held in the private "personalCenter" preferences. onResume calls initValue to refill the views
 * from those preferences each time the screen comes back, and onClick routes each tap by view id
 * to a small dialog for one field. Every such dialog is the shared persondialog layout with its
 * body container swapped for an input view built in code. Confirmed input is checked locally, then
 * personinfo_save or personNumber_save posts it to the user-center changeInfo endpoint on an
 * AsyncTask and, only when the server reports success, writes it to the preferences and updates
 * the label. Mobile-number saves also depend on the stored activityStatus value, which drives a
 * marquee, a warning on leaving without a number and a share prompt after a number is saved.
 */
package com.privaria.project.ime.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.AsyncTask;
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

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own click listener: every view registered in initView reaches onClick, which
 * picks the action from the view id.
 */
public class PersonalInfoEditActivity extends Activity implements OnClickListener {
	private Button btn_editinfo_finish, btn_logout, usercenter_personal_editchangepass;
	private TextView tv_nickname, tv_userid, tv_marquee, tv_usercenter_personal_editnick, tv_usercenter_personal_editsex, tv_usercenter_personal_editemail,	tv_usercenter_personal_editphone;
	private RelativeLayout rl_usercenter_personal_editnick, rl_usercenter_personal_editsex, rl_usercenter_personal_editemail, rl_usercenter_personal_editphone;
	/**
	 * Profile store read and written by every method; the keys used here are userid, nickname,
	 * sex, email, mobilenumber, pass and activityStatus.
	 */
	private SharedPreferences settings;
	private Context mContext;
	private ImageView usercenter_share;
	/**
	 * Holds the number shown on screen; when none is stored, initValue sets it to the
	 * phoneNotWrite text, and the checks for a stored number in this class read the preferences
	 * instead of this field.
	 */
	private String phoneNumber;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opened before any view exists so it is ready when onResume calls initValue and when any
		// dialog reads the stored values.
		settings = getSharedPreferences("personalCenter", MODE_PRIVATE);

		// Same object as this activity; used as the context for toasts, dialogs, progress dialogs
		// and network helpers, including inside the anonymous listeners and tasks.
		mContext = PersonalInfoEditActivity.this;
		setContentView(R.layout.personalinfo_edit);

		// Only binds views and listeners; values are filled in onResume, so they are also
		// refreshed whenever the user returns to this screen.
		initView();
	}

	/**
	 * Fills the views from the stored profile; sends the user to login when not logged in.
	 */
	private void initValue() {
		// When User.getUserStatus reports no login, the login screen is started and finish() is
		// requested, yet the rest of this method still runs and fills the views.
		if (User.getUserStatus(mContext, settings)) {
			tv_userid.setText("" + settings.getString("userid", ""));
			String nickName = settings.getString("nickname", "");
			// An empty nickname puts a fixed placeholder string in the header instead of leaving
			// it blank.
			if ((nickName == null || "".equals(nickName))) {
				tv_nickname.setText("\u672a\u8bbe\u7f6e\u6635\u79f0");
			} else {
				tv_nickname.setText(nickName);
			}
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			finish();
		}
		// This second pass fills the editable rows; a null or blank value, judged after trim,
		// becomes the notWrite string, and a missing phone becomes phoneNotWrite.
		String userid = settings.getString("userid", "");
		String nickname = settings.getString("nickname", "");
		String sex = settings.getString("sex", "");
		String email = settings.getString("email", "");
		phoneNumber = settings.getString("mobilenumber", "");

		if (userid == null || "".equals(userid.trim())) {
			userid = getString(R.string.notWrite);
		}
		if (nickname == null || "".equals(nickname.trim())) {
			nickname = getString(R.string.notWrite);
		}
		// Sex is stored as a code: "0" shows boy, "1" shows girl, and any other value, for example
		// "2", or a blank one shows notWrite.
		if (sex != null && !"".equals(sex.trim())) {
			if ("0".equals(sex)) {
				sex = getString(R.string.boy);
			} else if ("1".equals(sex)) {
				sex = getString(R.string.girl);
			} else {
				sex = getString(R.string.notWrite);
			}
		} else {
			sex = getString(R.string.notWrite);
		}
		if (email == null || "".equals(email.trim())) {
			email = getString(R.string.notWrite);
		}
		if (phoneNumber == null || "".equals(phoneNumber.trim())) {
			phoneNumber = getString(R.string.phoneNotWrite);
		}
		tv_usercenter_personal_editnick.setText(nickname);
		tv_usercenter_personal_editsex.setText(sex);
		tv_usercenter_personal_editemail.setText(email);
		tv_usercenter_personal_editphone.setText(phoneNumber);

		// A missing activityStatus defaults to 1, so the marquee is visible unless another value
		// has been stored.
		if (settings.getInt("activityStatus", 1) == 1) {
			tv_marquee.setVisibility(View.VISIBLE);
		} else {
			tv_marquee.setVisibility(View.GONE);
		}

	}

	private void initView() {
		tv_userid = (TextView) findViewById(R.id.tv_userid);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_marquee = (TextView) findViewById(R.id.tv_marquee);
		btn_logout = (Button) findViewById(R.id.btn_logout);

		usercenter_share = (ImageView) findViewById(R.id.usercenter_share);
		btn_editinfo_finish = (Button) findViewById(R.id.btn_editinfo_finish);
		usercenter_personal_editchangepass = (Button) findViewById(R.id.usercenter_personal_editchangepass);

		rl_usercenter_personal_editnick = (RelativeLayout) findViewById(R.id.rl_usercenter_personal_editnick);
		rl_usercenter_personal_editsex = (RelativeLayout) findViewById(R.id.rl_usercenter_personal_editsex);
		rl_usercenter_personal_editemail = (RelativeLayout) findViewById(R.id.rl_usercenter_personal_editemail);
		rl_usercenter_personal_editphone = (RelativeLayout) findViewById(R.id.rl_usercenter_personal_editphone);

		tv_usercenter_personal_editnick = (TextView) findViewById(R.id.tv_usercenter_personal_editnick);
		tv_usercenter_personal_editsex = (TextView) findViewById(R.id.tv_usercenter_personal_editsex);
		tv_usercenter_personal_editemail = (TextView) findViewById(R.id.tv_usercenter_personal_editemail);
		tv_usercenter_personal_editphone = (TextView) findViewById(R.id.tv_usercenter_personal_editphone);

		usercenter_personal_editchangepass.setOnClickListener(this);
		rl_usercenter_personal_editnick.setOnClickListener(this);
		rl_usercenter_personal_editsex.setOnClickListener(this);
		rl_usercenter_personal_editemail.setOnClickListener(this);
		rl_usercenter_personal_editphone.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		tv_nickname.setOnClickListener(this);
		btn_editinfo_finish.setOnClickListener(this);
		usercenter_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			// Opens the share flow with the share_content string, the same action the share
			// dialog's button performs.
			case com.privaria.project.ime_zn.R.id.usercenter_share :
				Utils.toShare(mContext, mContext.getString(R.string.share_content));

				break;

			// The header nickname and the nickname row both open the same edit dialog.
			case com.privaria.project.ime_zn.R.id.tv_nickname :
				showChageNickDialog();
				break;
			case com.privaria.project.ime_zn.R.id.usercenter_personal_editchangepass :
				showChangePassDialog();
				break;

			case com.privaria.project.ime_zn.R.id.btn_logout :
				// mark the user as logged out
				User.writeUserStatus(mContext, false, settings);
				finish();
				break;
			case com.privaria.project.ime_zn.R.id.rl_usercenter_personal_editnick :
				showChageNickDialog();
				break;
			case com.privaria.project.ime_zn.R.id.rl_usercenter_personal_editsex :
				showChangeSexDialog();
				break;
			case com.privaria.project.ime_zn.R.id.rl_usercenter_personal_editemail :
				showChageEmailDialog();
				break;
			case com.privaria.project.ime_zn.R.id.rl_usercenter_personal_editphone :
				showChagePhoneDialog();
				break;
			case com.privaria.project.ime_zn.R.id.btn_editinfo_finish :
				// during the activity, warn before leaving without a mobile number
				if (settings.getInt("activityStatus", 1) == 1
						&& (settings.getString("mobilenumber", "") == null || "".equals(settings.getString("mobilenumber", "")))) {
					// A missing activityStatus counts as 1 here too; with no number stored the
					// warning dialog decides whether to leave, otherwise the screen closes at
					// once.
					showWarnDialog();
				} else
					finish();
				break;

			default :
				break;
		}
	}

	/**
	 * Dialog for changing the password.
	 */
	public void showChangePassDialog() {
		// The field is made in code and later put into the dialog body after removeAllViews, so
		// anything the layout holds in that container is replaced.
		final EditText et_pass = new EditText(this);

		// The dialog style is looked up by name at runtime through ApplicationUtils.getResId with
		// this app's package name.
		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		TextView textview = (TextView) window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);
		textview.setText("\u4fee\u6539\u5bc6\u7801");

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et_pass.setLayoutParams(params);
		et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		ll.removeAllViews();
		ll.addView(et_pass, 0);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before any check, so after a rejected or failed attempt the
				// user has to open it again.
				dlg.dismiss();
				// With no connection only a toast is shown and nothing is sent.
				if (Utils.theNetIsOK(mContext,true)) {
					// validatePass returns null for an acceptable password and otherwise a
					// message, which is shown as the toast.
					String isLaw = Utils.validatePass(et_pass.getText().toString().trim());
					if (isLaw != null)
						Toast.makeText(mContext, isLaw, Toast.LENGTH_SHORT).show();
					else {
						new AsyncTask<Context, Integer, Boolean>() {
							private ProgressDialog pd;

							@Override
							protected void onPreExecute() {
								if (pd == null)
									pd = ProgressDialog.show(mContext, "\u63d0\u793a", "\u6b63\u5728\u4fee\u6539...");
							}

							@Override
							protected Boolean doInBackground(Context... params) {
								// The request is built from the stored user id and current
								// password from the preferences, plus the new password read from
								// the field.
								User user = new User(settings.getString("userid", ""), settings.getString("pass", ""));
								// Only a return value of exactly 5 from User.UpdatePwd counts as
								// success; any other value ends in the failure toast.
								if (User.UpdatePwd(user, et_pass.getText().toString(), mContext) == 5)
									return true;
								else
									return false;
							}

							@Override
							protected void onPostExecute(Boolean result) {
								if (pd != null && pd.isShowing())
									pd.dismiss();
								if (result == true) {
									// On success the new password replaces pass in the
									// preferences, so the next password change builds its User
									// from the new value.
									Editor editor = settings.edit();
									editor.putString("pass", "" + et_pass.getText().toString());
									editor.commit();
									Toast.makeText(mContext, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(mContext, "\u4fee\u6539\u5931\u8d25", Toast.LENGTH_SHORT).show();
								}
							}
						}.execute(mContext);
					}
				} else
					Toast.makeText(mContext, "\u7f51\u7edc\u9519\u8bef\uff01", Toast.LENGTH_SHORT).show();

			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Dialog for changing the nickname.
	 */
	public void showChageNickDialog() {
		final EditText et_nick = new EditText(this);

		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		TextView textview = (TextView) window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);
		textview.setText(R.string.changeNick);

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		et_nick.setLayoutParams(params);

		// Preloads the stored nickname so the user edits the current value.
		et_nick.setText(settings.getString("nickname", ""));
		// put the cursor at the end
		et_nick.setSelection(et_nick.length());
		ll.removeAllViews();
		ll.addView(et_nick, 0);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.dismiss();
				// Text that is blank after trimming is refused with NickNull; the length check
				// uses the untrimmed text, so 15 characters pass and 16 or more are refused.
				if (et_nick.getText().toString() == null || "".equals(et_nick.getText().toString().trim())) {
					Toast.makeText(mContext, R.string.NickNull, Toast.LENGTH_SHORT).show();
				} else if (et_nick.getText().length() >= 16) {
					Toast.makeText(mContext, "\u6635\u79f0\u5fc5\u987b\u5c0f\u4e8e16\u4e2a\u5b57\u7b26", Toast.LENGTH_SHORT).show();
				} else {
					// Field code 1 marks a nickname change for the server; the untrimmed text is
					// both sent and stored.
					personinfo_save(1, et_nick.getText().toString(), "nickname");
				}
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	/**
	 * Dialog for changing the e-mail address.
	 */
	public void showChageEmailDialog() {
		final EditText et_email = new EditText(this);
		et_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		et_email.setLayoutParams(params);

		// Preloads the stored address so the user edits the current value.
		et_email.setText(settings.getString("email", ""));
		// put the cursor at the end
		et_email.setSelection(et_email.length());

		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		TextView textview = (TextView) window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);
		textview.setText(R.string.changeEmail);

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		ll.removeAllViews();
		ll.addView(et_email, 0);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.dismiss();
				if (et_email.getText().toString() == null || "".equals(et_email.getText().toString().trim())) {
					Toast.makeText(mContext, R.string.emailNull, Toast.LENGTH_SHORT).show();
				} else {
					// Accepts letters, digits, underscore, hyphen and dots before the @, then
					// either a bracketed dotted-number start or one or more dotted labels, ending
					// in 2 to 4 letters or 1 to 3 digits with an optional closing bracket.
					Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
					Matcher matcher = pattern.matcher(et_email.getText().toString());
					if (matcher.matches()) {
						// Field code 2 marks an e-mail change.
						personinfo_save(2, et_email.getText().toString(), "email");
					} else {
						Toast.makeText(mContext, R.string.emailbad, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	/**
	 * Dialog for changing the mobile number.
	 */
	public void showChagePhoneDialog() {

		final EditText et_phone = new EditText(this);
		et_phone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		et_phone.setLayoutParams(params);

		// This later call replaces the input type set above, so the field opens a numeric
		// keyboard.
		et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_phone.setText(settings.getString("mobilenumber", ""));
		// put the cursor at the end
		et_phone.setSelection(et_phone.length());

		// Hint label shown above the field; it only gets text when activityStatus is 1 and is
		// otherwise added empty.
		final TextView tv_phone = new TextView(this);
		tv_phone.setTextColor(Color.WHITE);
		et_phone.setLayoutParams(params);

		if (settings.getInt("activityStatus", 1) == 1) {
			tv_phone.setText(R.string.changemobileInfo);
		}

		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		TextView textview = (TextView) window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);
		textview.setText(R.string.changemobile);

		window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		ll.removeAllViews();
		// The label is added before the field so it appears on top of it.
		ll.addView(tv_phone);
		ll.addView(et_phone);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.dismiss();

				if (et_phone.getText().toString() == null || "".equals(et_phone.getText().toString().trim())) {
					Toast.makeText(mContext, R.string.mobileNull, Toast.LENGTH_LONG).show();
				} else if (settings.getString("mobilenumber", "").equals(et_phone.getText().toString().trim())) {
					Toast.makeText(mContext, R.string.mobileNotModify, Toast.LENGTH_LONG).show();
				} else {

					// Needs exactly eleven characters: a three-character prefix from the listed
					// sets, then eight digits; a 13 prefix with any third digit plus eight digits
					// matches, while a 154 prefix never does.
					Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

					Matcher m = p.matcher(et_phone.getText().toString());
					// Numbers go through personNumber_save rather than personinfo_save, with field
					// code 5.
					if (m.matches())
						personNumber_save(5, et_phone.getText().toString(), "mobilenumber");
					else
						Toast.makeText(mContext, R.string.mobileBad, Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	/**
	 * Dialog for changing the sex.
	 */
	public void showChangeSexDialog() {
		// The radio group and both buttons are built in code and become the dialog body below.
		final RadioGroup rg = new RadioGroup(this);
		RadioButton rb_Boy, rb_girl;
		rb_Boy = new RadioButton(this);
		rb_Boy.setText(R.string.boy);
		rg.addView(rb_Boy);
		rb_girl = new RadioButton(this);
		rb_girl.setText(R.string.girl);
		rg.addView(rb_girl);
		// preselect the stored value, "0" being male
		if (Integer.parseInt(settings.getString("sex", "0")) == 0)
			rg.check(rb_Boy.getId());
		else
			rg.check(rb_girl.getId());

		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		TextView textview = (TextView) window.findViewById(com.privaria.project.ime_zn.R.id.dialog_title);
		textview.setText(R.string.changeSex);

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		ll.removeAllViews();
		ll.addView(rg, 0);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// A checked boy button sends "0" and anything else sends "1", the same codes
				// initValue turns back into text; field code 3 marks a sex change.
				if (rb_Boy.isChecked()) {

					personinfo_save(3, "0", "sex");
				} else
					personinfo_save(3, "1", "sex");
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	/**
	 * Sends a changed profile field to the server and stores it locally on success.
	 * @param choose field code: 1 nickname, 2 e-mail, 3 sex, 5 mobile number
	 * @param value  new value
	 * @param key    preferences key under which the value is stored
	 */
	public void personinfo_save(final int choose, final String value, final String key) {
		// Without a connection only the netError toast is shown and no task starts.
		if (!Utils.theNetIsOK(mContext,true)) {
			Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
		} else {
			new AsyncTask<Context, Integer, Boolean>() {
				ProgressDialog pd;

				@Override
				protected void onPreExecute() {
					if (pd == null) {
						pd = ProgressDialog.show(mContext, "\u63d0\u793a", "\u6b63\u5728\u4fee\u6539...");
					}
				}

				@Override
				protected Boolean doInBackground(Context... params) {
					// Three form fields are posted: the field code, the new value and the stored
					// user id.
					ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
					data.add(new BasicNameValuePair("choose", choose + ""));
					data.add(new BasicNameValuePair("info", value));
					data.add(new BasicNameValuePair("userid", settings.getString("userid", "")));

					// The endpoint path is appended to Common.USERCENTER_SERVER.
					String url = Common.USERCENTER_SERVER + "/UserCenter/changeInfo.php";
					String status = Utils.getjsonStr(url, mContext, data);
					// Only the exact status string "200.1" counts as success; any other result,
					// including an empty one, is a failure.
					if ("200.1".equals(status))
						return true;

					else
						return false;

				}

				@Override
				protected void onPostExecute(Boolean result) {
					if (pd != null && pd.isShowing())
						pd.dismiss();
					// The label matching the field code is updated; code 1 updates both the
					// nickname row and the header.
					if (result == true) {

						if (choose == 1 ) {
							 
							tv_usercenter_personal_editnick.setText(value);
							tv_nickname.setText(value);
							
						}
						else if (choose == 3) {
							if (value == "0")
								tv_usercenter_personal_editsex.setText(R.string.boy);
							else
								tv_usercenter_personal_editsex.setText(R.string.girl);
						}
						else if (choose == 2) {
							tv_usercenter_personal_editemail.setText(value);
						}
						else if (choose == 5) {
							tv_usercenter_personal_editphone.setText(value);
						}
						// The preferences change only after the server accepted the value, so the
						// next initValue shows what the server confirmed.
						Editor editor = settings.edit();
						editor.putString(key, value);
						editor.commit();

						
						Toast.makeText(mContext, R.string.changeSucc, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, R.string.changeFail, Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(mContext);
		}//endelse

	}

	/**
	 * Saves the mobile number; a first number also joins the user to the activity.
	 * @param choose field code: 1 nickname, 2 e-mail, 3 sex, 5 mobile number
	 * @param value  new value
	 * @param key    preferences key under which the value is stored
	 */
	public void personNumber_save(final int choose, final String value, final String key) {
		if (!Utils.theNetIsOK(mContext,true)) {
			Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
		} else {
			new AsyncTask<Context, Integer, Boolean>() {
				private ProgressDialog pd;

				@Override
				protected void onPreExecute() {

					// A new progress dialog is shown on every run, unlike the null check in
					// personinfo_save.
					pd = ProgressDialog.show(mContext, "\u63d0\u793a", "\u6b63\u5728\u4fee\u6539...");

				}

				@Override
				protected Boolean doInBackground(Context... params) {

					User user = new User();
					user.userId = settings.getString("userid", "");
					user.mobileNumber = value;
					// Starts at 0; only a value of 1 lets the change request go out.
					int response = 0;
					// only the first stored number registers the user for the activity
					if (settings.getString("mobilenumber", "") != null && !"".equals(settings.getString("mobilenumber", "").trim()))
						response = 1;
					else
						response = User.throwServerJoinActivity(user, mContext.getString(R.string.JoinApp), mContext);
					if (response == 1) {
						ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
						data.add(new BasicNameValuePair("choose", choose + ""));
						data.add(new BasicNameValuePair("info", value));
						data.add(new BasicNameValuePair("userid", settings.getString("userid", "")));

						String url = Common.USERCENTER_SERVER + "/UserCenter/changeInfo.php";
						String status = Utils.getjsonStr(url, mContext, data);
						if ("200.1".equals(status))
							return true;

					}
					// Reached when the join call did not return 1 or the change request did not
					// return "200.1".
					return false;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					if (pd != null && pd.isShowing())
						pd.dismiss();
					if (result == true) {

						if (choose == 1) {
							tv_usercenter_personal_editnick.setText(value);
						}
						else if (choose == 3) {
							if (value == "0")
								tv_usercenter_personal_editsex.setText(R.string.boy);
							else
								tv_usercenter_personal_editsex.setText(R.string.girl);
						}
						else if (choose == 2) {
							tv_usercenter_personal_editemail.setText(value);
						}
						else if (choose == 5)
							tv_usercenter_personal_editphone.setText(value);

						// This runs before the commit below, so the stored number is still the old
						// one; an empty old number with activityStatus 1 means a first number was
						// saved, and the firstmobile text is appended to the success toast.
						if (settings.getInt("activityStatus", 1) == 1 && choose == 5 && (settings.getString("mobilenumber", "") == null || "".equals(settings.getString("mobilenumber", ""))))
							Toast.makeText(mContext, getString(R.string.changeSucc) + getString(R.string.firstmobile), Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(mContext, R.string.changeSucc, Toast.LENGTH_SHORT).show();
						// The new number is stored after the toast choice, which depends on the
						// old value still being there.
						Editor editor = settings.edit();
						editor.putString(key, value);
						editor.commit();

						// With activityStatus 1, every successful number save, first or changed,
						// ends with the share dialog.
						if (settings.getInt("activityStatus", 1) == 1) {  
							if (choose == 5)
								showShareDialog();
						}
					} else {
						Toast.makeText(mContext, R.string.changeFail, Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(mContext);
		}//endelse

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so values changed by the dialogs or by a login are
		// shown again.
		initValue();
	}

	/**
	 * Warns that without a mobile number the user cannot take part in the activity.
	 */
	public void showWarnDialog() {
		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);

		TextView title1 = new TextView(this);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		title1.setLayoutParams(params);

		title1.setTextColor(Color.WHITE);

		title1.setText("\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u624b\u673a\u53f7\uff0c\u5c06\u4e0d\u80fd\u53c2\u52a0\u6d3b\u52a8\uff0c\u786e\u5b9a\u4e0d\u53c2\u52a0\uff1f");

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		ll.removeAllViews();
		ll.addView(title1, 0);

		// Confirming closes both the dialog and the activity, leaving without a number.
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				finish();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog and keeps the user on this screen to add a number.
				dlg.dismiss();
			}
		});
	}

	/**
	 * Offers sharing after the user has joined the activity.
	 */
	public void showShareDialog() {
		final Dialog dlg = new Dialog(this, ApplicationUtils.getResId("style", "dialog", mContext.getPackageName()));
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(com.privaria.project.ime_zn.R.layout.persondialog);

		Button btn_ok = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_ok);
		// The confirm button is relabelled to act as the share button.
		btn_ok.setText("\u5206\u4eab");

		Button btn_cancel = (Button) window.findViewById(com.privaria.project.ime_zn.R.id.btn_cancel);
		// The cancel button is hidden, so the dialog offers only the share action.
		btn_cancel.setVisibility(View.GONE);

		TextView title1 = new TextView(this);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		title1.setLayoutParams(params);

		title1.setTextColor(Color.WHITE);

		title1.setText("\u60a8\u5df2\u53c2\u52a0\u6d3b\u52a8\uff0c\u60a8\u8fd8\u53ef\u4ee5\u5206\u4eab\u7ed9\u597d\u53cb\uff0c\u589e\u52a0\u4e2d\u5956\u51e0\u7387");

		LinearLayout ll = (LinearLayout) window.findViewById(com.privaria.project.ime_zn.R.id.persondialog_ll);

		ll.removeAllViews();
		ll.addView(title1, 0);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// Closes the dialog, then opens the same share flow as the share icon on the main
				// screen.
				Utils.toShare(mContext, mContext.getString(R.string.share_content));

			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

}
