/*
 * Exercises registration, login, profile editing, password change and logout against the stub
 * account server. LoginActivity is opened the way the candidate bar's button opens it. The
 * "personalCenter" shared preferences carry login state between screens: isOnLine, userid, pass
 * and profile fields. account() creates a fresh account through the app's own calls and sets a
 * nickname and sex on the server. loggedIn() logs in through the screen and opens the profile it
 * starts. Server calls answer with toasts; await idles the main looper for up to 10 s, and
 * awaitToast resets the toast so the next wait needs a new one.
 */
package com.privaria.project.ime.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privaria.project.hotwords.WordListViewActivityTest;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The user center as the candidate bar opens it, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
	/**
	 * Appended to each id so ids made in the same millisecond still differ.
	 */
	private static int sCount;
	private StubServer server;
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
		WordListViewActivityTest.wifi();
	}

	@Test
	public void registerWithNameAndPasswordAndQuickly() throws Exception {
		LoginActivity login = openUserCenter();
		login.findViewById(R.id.usercenter_login_btnnormalreg).performClick();
		// The normal-registration button starts RegisterActivity; the test builds it from that
		// intent.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		String id = newId();
		type(reg, R.id.register_passid, id);
		type(reg, R.id.register_password, "secret1");
		// Mismatched passwords are refused locally, so the toast is checked at once without
		// waiting.
		type(reg, R.id.register_passwordAgain, "secret2");
		reg.findViewById(R.id.register_button).performClick();
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// The fields still differ here, yet the empty-password message shows, so emptiness is
		// checked before the match.
		type(reg, R.id.register_password, "");
		reg.findViewById(R.id.register_button).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.register_password, "secret2");
		reg.findViewById(R.id.register_button).performClick();
		awaitToast(R.string.regSuccess);
		// The latest saveuserinfo.php request carries the new id.
		assertEquals(id, server.received("saveuserinfo.php").get(server.received("saveuserinfo.php").size() - 1).params.get("userid"));
		// 3 is what User.login returns for accepted credentials in every test here.
		assertEquals(3, User.login(new User(id, "secret2"), ctx));
		assertTrue(prefs().getBoolean("isOnLine", false));
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

		// Clearing the preferences drops the online state, so the user center shows its login
		// screen again instead of forwarding.
		prefs().edit().clear().commit();
		login = openUserCenter();
		login.findViewById(R.id.usercenter_login_btnquickreg).performClick();
		awaitToast(R.string.regSuccess);
		String quick = prefs().getString("userid", "");
		// A quick-registered id is 6 to 15 letters, digits, underscores or hyphens.
		assertTrue(quick, quick.matches("^[a-zA-Z0-9_-]{6,15}$"));
		String pass = prefs().getString("pass", "");
		// The generated password is six digits and not "111111".
		assertTrue(pass, pass.matches("\\d{6}") && !"111111".equals(pass));
		assertEquals(3, User.login(new User(quick, pass), ctx));
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registeringATakenNameIsRefused() throws Exception {
		String id = account("secret1");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.register_passid, id);
		type(reg, R.id.register_password, "other12");
		type(reg, R.id.register_passwordAgain, "other12");
		reg.findViewById(R.id.register_button).performClick();
		awaitToast(R.string.userisExist);
		// A refused registration leaves the user offline, and the existing account keeps its first
		// password.
		assertFalse(prefs().getBoolean("isOnLine", false));
		assertEquals(3, User.login(new User(id, "secret1"), ctx));
	}

	@Test
	public void logInWithTheRegisteredAccount() throws Exception {
		String id = account("secret1");
		LoginActivity login = openUserCenter();
		type(login, R.id.usercenter_login_edtName, id);
		type(login, R.id.usercenter_login_edtPass, "wrong12");
		login.findViewById(R.id.usercenter_login_btnLogin).performClick();
		awaitToast(R.string.loginFail);
		assertFalse(prefs().getBoolean("isOnLine", false));
		// A failed login starts no other screen.
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.usercenter_login_edtPass, "secret1");
		login.findViewById(R.id.usercenter_login_btnLogin).performClick();
		awaitToast(R.string.loginSuc);
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// "小明" was set on the server by account(); login copies it into the preferences.
		assertEquals("小明", prefs().getString("nickname", null));

		LoginActivity again = openUserCenter();
		// Opened while online, LoginActivity finishes itself and forwards to the profile.
		assertTrue(again.isFinishing());
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileShowsServerDataAndSavesChanges() throws Exception {
		String id = account("secret1");
		PersonalInfoEditActivity profile = loggedIn(id, "secret1");
		assertEquals(id, text(profile, R.id.tv_userid));
		assertEquals("小明", text(profile, R.id.tv_nickname));
		assertEquals("女", text(profile, R.id.tv_usercenter_personal_editsex));

		// Makes changeInfo.php fail for this one edit. The finally block clears it, so later edits
		// succeed even if the edit's assertion throws.
		server.failing = "changeInfo.php";
		try {
			edit(profile, R.id.rl_usercenter_personal_editnick, 0, "大明", R.string.changeFail);
		} finally {
			server.clear();
		}
		// A failed change leaves the shown nickname as it was.
		assertEquals("小明", text(profile, R.id.tv_nickname));
		edit(profile, R.id.rl_usercenter_personal_editnick, 0, "大明", R.string.changeSucc);
		assertEquals("大明", text(profile, R.id.tv_nickname));
		edit(profile, R.id.rl_usercenter_personal_editemail, 0, "daming@example.com", R.string.changeSucc);
		assertEquals("daming@example.com", text(profile, R.id.tv_usercenter_personal_editemail));
		profile.findViewById(R.id.rl_usercenter_personal_editsex).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((RadioButton) ((ViewGroup) ((ViewGroup) dlg.findViewById(R.id.persondialog_ll)).getChildAt(0)).getChildAt(0)).performClick();
		dlg.findViewById(R.id.btn_ok).performClick();
		awaitToast(R.string.changeSucc);
		assertEquals("男", text(profile, R.id.tv_usercenter_personal_editsex));

		// leaving without a phone number warns first
		profile.findViewById(R.id.btn_editinfo_finish).performClick();
		// Without a phone number, finishing shows a warning dialog instead of closing; its cancel
		// button keeps the user on the profile.
		assertFalse(profile.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

		// The phone dialog's field is child 1. For the first number, the success toast has the
		// firstmobile text appended.
		assertEquals(ctx.getString(R.string.changeSucc) + ctx.getString(R.string.firstmobile),
				edit(profile, R.id.rl_usercenter_personal_editphone, 1, "13800138000", R.string.changeSucc));
		// Saving the first number also sends a joinActivity.php request carrying that number.
		assertEquals("13800138000", server.await("joinActivity.php", 1000).params.get("mobilenumber"));
		Button share = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
		assertEquals("分享", share.getText().toString());
		share.performClick();
		Intent chooser = shadowOf(profile).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(ctx.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));

		// the server keeps what was saved
		assertTrue(Utils.getUserInfo(ctx, null, id, "secret1"));
		assertEquals("大明", prefs().getString("nickname", null));
		assertEquals("daming@example.com", prefs().getString("email", null));
		assertEquals("0", prefs().getString("sex", null));
		assertEquals("13800138000", prefs().getString("mobilenumber", null));
	}

	@Test
	public void onlyTheFirstPhoneNumberJoinsTheCampaign() throws Exception {
		String id = account("secret1");
		PersonalInfoEditActivity profile = loggedIn(id, "secret1");
		edit(profile, R.id.rl_usercenter_personal_editphone, 1, "13800138000", R.string.changeSucc);
		// A second number gets the plain success toast with no campaign suffix, yet it still
		// replaces the shown number.
		assertEquals(ctx.getString(R.string.changeSucc), edit(profile, R.id.rl_usercenter_personal_editphone, 1, "13900139000", R.string.changeSucc));
		int joined = 0;
		for (StubServer.Request r : server.received("joinActivity.php")) {
			// Counts only this id's requests, since the server's record may hold requests from
			// other accounts.
			joined += id.equals(r.params.get("userid")) ? 1 : 0;
		}
		assertEquals(1, joined);
		assertEquals("13900139000", text(profile, R.id.tv_usercenter_personal_editphone));
	}

	@Test
	public void changePasswordThenLogInWithTheNewOne() throws Exception {
		String id = account("secret1");
		PersonalInfoEditActivity profile = loggedIn(id, "secret1");
		profile.findViewById(R.id.usercenter_personal_editchangepass).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		// The new-password field is the dialog layout's first child and must mask its text.
		EditText newPass = (EditText) ((ViewGroup) dlg.findViewById(R.id.persondialog_ll)).getChildAt(0);
		assertTrue(newPass.getTransformationMethod() instanceof PasswordTransformationMethod);
		newPass.setText("newpass1");
		dlg.findViewById(R.id.btn_ok).performClick();
		awaitToast("修改成功");
		assertEquals("newpass1", prefs().getString("pass", null));

		// Logging out ends the session; the login screen then fills in the name itself, so only
		// the password is typed.
		profile.findViewById(R.id.btn_logout).performClick();
		LoginActivity login = openUserCenter();
		type(login, R.id.usercenter_login_edtPass, "secret1");
		login.findViewById(R.id.usercenter_login_btnLogin).performClick();
		awaitToast(R.string.loginFail);
		type(login, R.id.usercenter_login_edtPass, "newpass1");
		login.findViewById(R.id.usercenter_login_btnLogin).performClick();
		awaitToast(R.string.loginSuc);
		assertTrue(prefs().getBoolean("isOnLine", false));
	}

	@Test
	public void logOutThenTheNextTapShowsTheLoginScreen() throws Exception {
		String id = account("secret1");
		PersonalInfoEditActivity profile = loggedIn(id, "secret1");
		profile.findViewById(R.id.btn_logout).performClick();
		assertTrue(profile.isFinishing());
		assertFalse(prefs().getBoolean("isOnLine", false));

		LoginActivity login = openUserCenter();
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(id, text(login, R.id.usercenter_login_edtName));
		assertTrue(login.findViewById(R.id.usercenter_login_btnLogin).isShown());
	}

	/** Starts the user center as the candidate bar's button does. */
	private LoginActivity openUserCenter() {
		// NEW_TASK, as needed when the activity is started from a context that is not an activity.
		Intent intent = new Intent(ctx, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/** An account registered through the app's own calls, with a nickname and sex on the server. */
	private String account(String pass) throws Exception {
		String id = newId();
		User user = new User(id, "", null, pass, pass, 3, "50");
		// The account is registered through both User.register and Utils.register, each with the
		// reply a new id gets from the stub server.
		assertEquals(8, User.register(user, ctx));
		assertEquals("200.1", Utils.register(user, ctx));
		// choose "1" sets the nickname and "3" the sex; the profile later shows them as 小明 and 女.
		changeOnServer(id, "1", "小明");
		changeOnServer(id, "3", "1");
		return id;
	}

	private void changeOnServer(String id, String choose, String info) {
		ArrayList<BasicNameValuePair> p = new ArrayList<BasicNameValuePair>();
		p.add(new BasicNameValuePair("choose", choose));
		p.add(new BasicNameValuePair("info", info));
		p.add(new BasicNameValuePair("userid", id));
		// Posts straight to changeInfo.php; "200.1" is the reply the app's calls get on success.
		assertEquals("200.1", Utils.getjsonStr(Common.USERCENTER_SERVER + "/UserCenter/changeInfo.php", ctx, p));
	}

	/** Logs in on the login screen and opens the profile it starts. */
	private PersonalInfoEditActivity loggedIn(String id, String pass) throws Exception {
		LoginActivity login = openUserCenter();
		type(login, R.id.usercenter_login_edtName, id);
		type(login, R.id.usercenter_login_edtPass, pass);
		login.findViewById(R.id.usercenter_login_btnLogin).performClick();
		awaitToast(R.string.loginSuc);
		// The profile is built from the intent the successful login started.
		return Robolectric.buildActivity(PersonalInfoEditActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/** Taps a profile row, types into the dialog's field and confirms; returns the toast. */
	private String edit(Activity profile, int row, int child, String value, int toastRes) throws Exception {
		profile.findViewById(row).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dlg.findViewById(R.id.persondialog_ll)).getChildAt(child)).setText(value);
		dlg.findViewById(R.id.btn_ok).performClick();
		// Waits for any toast rather than exact text, since a success toast may carry a suffix;
		// the prefix is checked below.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith(ctx.getString(toastRes)));
		// Reset so the next edit waits for a new toast and not this one.
		ShadowToast.reset();
		return toast;
	}

	private String newId() {
		// "t", then the clock in ms mod 100000000, then the counter: time ending 12345678 with
		// count 0 gives "t123456780".
		return "t" + (System.currentTimeMillis() % 100000000L) + (sCount++);
	}

	private SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return ctx.getSharedPreferences("personalCenter", 0);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void awaitToast(int res) throws Exception {
		awaitToast(ctx.getString(res));
	}

	/** Waits for the toast, then forgets it so that the next wait needs a new one. */
	public static void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}

	/** Runs the main looper until the background task's result has arrived. */
	private static void await(Callable<Boolean> done) throws Exception {
		// Gives up after 10 s. The failure message carries the last toast, which usually tells why
		// the wait never ended.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
