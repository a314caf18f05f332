/*
 * Registers, logs in, edits profiles and changes passwords through the game center's account
 * screens, checking the toasts they show and what the server and the personalCenter preferences
 * then hold. Each test makes a new account id with newId, so accounts from other tests or runs
 * cannot clash. Some steps set server.failing to make one endpoint fail and reset it in a finally
 * block, so later steps and tests see a working server.
 */
package com.privaria.project.gamecenter;

import static com.privaria.project.ime.usercenter.UserCenterTest.awaitToast;
import static com.privaria.project.ime.usercenter.UserCenterTest.text;
import static com.privaria.project.ime.usercenter.UserCenterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.hotwords.WordListViewActivityTest;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.Utils;
import com.privaria.project.ime_zn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The game center's account screens, started at its login screen, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
	/**
	 * Appended by newId, so two ids made in the same millisecond still differ.
	 */
	private static int sCount;
	private StubServer server;
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
		// Gives the screens an active Wi-Fi connection, as WordListViewActivityTest does for its
		// own.
		WordListViewActivityTest.wifi();
	}

	@Test
	public void registerWithNameAndPasswordAndQuickly() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.browser_usercenter_login_btnnormalreg).performClick();
		RegisterActivity reg = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
		String id = newId();
		type(reg, R.id.browser_register_passid, id);
		type(reg, R.id.browser_register_passwordAgain, "secret1");
		// With the password left empty the register tap is refused with a toast; filling it in
		// then succeeds.
		reg.findViewById(R.id.browser_register_button).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.browser_register_password, "secret1");
		reg.findViewById(R.id.browser_register_button).performClick();
		awaitToast(ctx.getString(R.string.browser_regSuccess));
		// Logging in with the new credentials right away shows the account exists on the server.
		assertEquals(3, User.login(new User(id, "secret1"), ctx));
		PersonalInfoEditActivity profile = open(PersonalInfoEditActivity.class, shadowOf(reg).getNextStartedActivity());
		assertEquals("未填写", text(profile, R.id.browser_tv_usercenter_personal_editsex));

		// Clearing the saved account lets the login screen run a fresh quick registration.
		prefs().edit().clear().commit();
		login = open(LoginActivity.class, null);
		login.findViewById(R.id.browser_usercenter_login_btnquickreg).performClick();
		awaitToast(ctx.getString(R.string.browser_regSuccess));
		// Quick registration stores a generated six-digit password under "pass" and the id under
		// "userid"; both must log in.
		String pass = prefs().getString("pass", "");
		assertTrue(pass, pass.matches("\\d{6}"));
		assertEquals(3, User.login(new User(prefs().getString("userid", ""), pass), ctx));
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// The profile step failing (no answer) after the account is made must not crash the screen.
		prefs().edit().clear().commit();
		login = open(LoginActivity.class, null);
		// Only saveuserinfo.php fails, so the account is made but the profile step gets no answer;
		// the success toast must still appear.
		server.failing = "saveuserinfo.php";
		try {
			login.findViewById(R.id.browser_usercenter_login_btnquickreg).performClick();
			awaitToast(ctx.getString(R.string.browser_regSuccess));
		} finally {
			// Resetting in finally keeps the failing endpoint from leaking into later tests if the
			// wait times out.
			server.clear();
		}
	}

	@Test
	public void logInAndAWrongPasswordIsRefused() throws Exception {
		String id = account("secret1");
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.browser_usercenter_login_edtName, id);
		type(login, R.id.browser_usercenter_login_edtPass, "wrong12");
		login.findViewById(R.id.browser_usercenter_login_btnLogin).performClick();
		// A wrong password shows the failure toast and keeps the login screen open.
		awaitToast(ctx.getString(R.string.browser_loginFail));
		assertFalse(login.isFinishing());

		type(login, R.id.browser_usercenter_login_edtPass, "secret1");
		login.findViewById(R.id.browser_usercenter_login_btnLogin).performClick();
		awaitToast(ctx.getString(R.string.browser_loginSuc));
		assertTrue(login.isFinishing());
		// A good login finishes the screen, marks the user online in prefs and opens the profile
		// screen.
		assertTrue(prefs().getBoolean("isOnLine", false));
		assertEquals(PersonalInfoEditActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editProfileChangePasswordLogOutAndLogInAgain() throws Exception {
		String id = account("secret1");
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.browser_usercenter_login_edtName, id);
		type(login, R.id.browser_usercenter_login_edtPass, "secret1");
		login.findViewById(R.id.browser_usercenter_login_btnLogin).performClick();
		awaitToast(ctx.getString(R.string.browser_loginSuc));
		PersonalInfoEditActivity profile = open(PersonalInfoEditActivity.class, shadowOf(login).getNextStartedActivity());
		assertEquals(id, text(profile, R.id.browser_tv_userid));

		server.failing = "changeInfo.php";
		try {
			// With changeInfo.php failing, the nickname edit shows the failure toast; the same
			// edit is then repeated against a working server.
			edit(profile, R.id.browser_rl_usercenter_personal_editnick, 0, "大明", R.string.browser_changeFail);
		} finally {
			server.clear();
		}
		edit(profile, R.id.browser_rl_usercenter_personal_editnick, 0, "大明", R.string.browser_changeSucc);
		assertEquals("大明", text(profile, R.id.browser_tv_nickname));
		edit(profile, R.id.browser_rl_usercenter_personal_editemail, 0, "daming@example.com", R.string.browser_changeSucc);
		assertEquals("daming@example.com", text(profile, R.id.browser_tv_usercenter_personal_editemail));
		// The phone dialog's field is its second child, hence index 1.
		edit(profile, R.id.browser_rl_usercenter_personal_editphone, 1, "13800138000", R.string.browser_changeSucc);
		assertEquals("13800138000", text(profile, R.id.browser_tv_usercenter_personal_editphone));
		profile.findViewById(R.id.browser_rl_usercenter_personal_editsex).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((ViewGroup) ((ViewGroup) dlg.findViewById(R.id.browser_persondialog_ll)).getChildAt(0)).getChildAt(0).performClick();
		dlg.findViewById(R.id.browser_btn_ok).performClick();
		awaitToast(ctx.getString(R.string.browser_changeSucc));
		assertEquals("男", text(profile, R.id.browser_tv_usercenter_personal_editsex));
		// getUserInfo reloads the profile from the server into prefs, so the joined values check
		// that each edit reached the server, not just the screen.
		assertTrue(Utils.getUserInfo(ctx, null, id, "secret1"));
		assertEquals("大明|daming@example.com|0|13800138000", prefs().getString("nickname", "") + "|" + prefs().getString("email", "")
				+ "|" + prefs().getString("sex", "") + "|" + prefs().getString("mobilenumber", ""));

		profile.findViewById(R.id.browser_usercenter_personal_editchangepass).performClick();
		dlg = ShadowDialog.getLatestDialog();
		EditText newPass = (EditText) ((ViewGroup) dlg.findViewById(R.id.browser_persondialog_ll)).getChildAt(0);
		// The new-password field must mask its input.
		assertTrue(newPass.getTransformationMethod() instanceof PasswordTransformationMethod);
		newPass.setText("newpass1");
		dlg.findViewById(R.id.browser_btn_ok).performClick();
		awaitToast("修改成功");

		profile.findViewById(R.id.browser_btn_logout).performClick();
		assertTrue(profile.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		// Logout reports the user id to logout.php.
		assertEquals(id, server.await("logout.php", 5000).params.get("userid"));

		login = open(LoginActivity.class, null);
		// The reopened login is prefilled with the changed password, and logging in with it
		// succeeds.
		assertEquals("newpass1", text(login, R.id.browser_usercenter_login_edtPass));
		login.findViewById(R.id.browser_usercenter_login_btnLogin).performClick();
		awaitToast(ctx.getString(R.string.browser_loginSuc));
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// A null intent becomes an explicit one for the screen class.
		return Robolectric.buildActivity(screen, intent == null ? new Intent(ctx, screen) : intent).setup().get();
	}

	/** An account registered through the account server's own two steps. */
	private String account(String pass) throws Exception {
		String id = newId();
		// Registers in the account server's two steps; the test accepts only 8 from User.register
		// and "200.1" from Utils.register.
		User user = new User(id, "", null, pass, pass, 3, "50");
		assertEquals(8, User.register(user, ctx));
		assertEquals("200.1", Utils.register(user, ctx));
		return id;
	}

	private static String newId() {
		// For example, a clock of 1234567890123 ms and sCount 0 give "g678901230"; the modulo
		// keeps only the last eight digits.
		return "g" + (System.currentTimeMillis() % 100000000L) + (sCount++);
	}

	/** Taps a profile row, types into the dialog's field at the given place, confirms and waits for the toast. */
	private void edit(Activity profile, int row, int child, String value, int toast) throws Exception {
		profile.findViewById(row).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dlg.findViewById(R.id.browser_persondialog_ll)).getChildAt(child)).setText(value);
		dlg.findViewById(R.id.browser_btn_ok).performClick();
		awaitToast(ctx.getString(toast));
	}

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; personalCenter is the file the tests read the saved account and
		// profile from.
		return ctx.getSharedPreferences("personalCenter", 0);
	}
}
