/*
 * Drives the input method service end to end under Robolectric, as the system would. A host
 * activity supplies a focused multi-line EditText. The service is created, given a window token
 * and an input connection through the framework's hidden doStartInput, then shown. Tests reach the
 * keyboard view, candidate bar and mode switcher through private fields and dispatch touch events
 * at key centres. After each step the main looper is idled so queued work lands before the test
 * checks the field text or the bar state. startOn and attachWindowToken are public static so other
 * test classes can start the IME the same way.
 */
package com.privaria.project.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.inputmethodservice.InputMethodService;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privaria.project.capture.activity.CaptureActivity;
import com.privaria.project.capture.activity.MainActivity;
import com.privaria.project.foxdownload.games.GameListActivity;
import com.privaria.project.hotwords.WordListViewActivity;
import com.privaria.project.ime.skin.SkinActivity;
import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.ui.activity.SettingsActivity;
import com.privaria.project.ime.ui.candidate.MainCandidateContainer;
import com.privaria.project.ime.ui.input.SoftKeyboardView;
import com.privaria.project.ime.usercenter.LoginActivity;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The IME as the system runs it: bound, started on a field, keys pressed, bar buttons clicked. */
@RunWith(RobolectricTestRunner.class)
public class IMETest {
	/** Records the hide requests that the system would carry out. */
	public static class RecordingIME extends IME {
		/**
		 * Counts requestHideSelf calls since the service was created, so hideAndSettings can tell
		 * which bar buttons close the IME.
		 */
		int hideRequests;

		@Override
		public void requestHideSelf(int flags) {
			hideRequests++;
			// The request still goes on to the real implementation, so counting does not change
			// how the IME behaves.
			super.requestHideSelf(flags);
		}
	}

	private EditText field;
	private RecordingIME ime;
	private SoftKeyboardView keyboard;
	private MainCandidateContainer bar;
	private InputConnection ic;

	@Before
	public void setUp() {
		// The host window is marked focused, so the field's requestFocus below happens in a window
		// that has focus, as after a user tap.
		Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		field = new EditText(host);
		// The multi-line flag matters: keysCommitDeleteAndEnter expects the enter key to put a
		// newline into the field's text.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		host.setContentView(field);
		field.requestFocus();
		// Only create() runs here; startOn supplies the token and connection that the system would
		// otherwise provide.
		ime = Robolectric.buildService(RecordingIME.class).create().get();
		ic = startOn(ime, field);
		// These views are read after startOn. rotationRelaysTheKeyboardAndKeepsTheMode reads both
		// fields again, because after a configuration change the IME holds new views.
		keyboard = ReflectionHelpers.getField(ime, "mSkbView");
		bar = ReflectionHelpers.getField(ime, "mCandidatesContainer");
		// Runs the work posted during start, so the first tap meets the keyboard in the state a
		// user would see.
		ShadowLooper.idleMainLooper();
	}

	/** What the system does when it binds an IME: gives its window a token. */
	/** What the system does when the user taps the field: binds the IME to it and shows it. */
	public static InputConnection startOn(InputMethodService ime, EditText field) {
		// Order matters: the token is set first, then the connection is handed over, then the
		// window is shown.
		attachWindowToken(ime);
		EditorInfo info = new EditorInfo();
		// The field fills info with its editor attributes while it creates its connection, so the
		// IME starts with what a real start would carry.
		InputConnection ic = field.onCreateInputConnection(info);
		// doStartInput is hidden framework API, reached by reflection. Its last argument, false,
		// marks a fresh start rather than a restart.
		ReflectionHelpers.callInstanceMethod(ime, "doStartInput", ClassParameter.from(InputConnection.class, ic),
				ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
		// true asks for the input view as well, which startShowsKeyboardAndBar checks through
		// isInputViewShown.
		ime.showWindow(true);
		return ic;
	}

	/**
	 * A new Binder is the token. It is written both into the service's mToken and onto its
	 * soft-input window, so both hold the same token.
	 */
	public static void attachWindowToken(InputMethodService ime) {
		IBinder token = new Binder();
		ReflectionHelpers.setField(InputMethodService.class, ime, "mToken", token);
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mWindow"), "setToken",
				ClassParameter.from(IBinder.class, token));
	}

	/**
	 * Linear search by exact label over the current layout's keys; the first match wins. An
	 * unknown label returns null, so swipe then throws a NullPointerException on centerX.
	 */
	private Rect bounds(String label) {
		for (SoftKey key : keyboard.getSoftKeyboard().getKeys()) {
			if (label.equals(key.getKeyLabel())) {
				return key.getBounds();
			}
		}
		return null;
	}

	private void tap(String label) {
		swipe(label, label);
	}

	/**
	 * The finger goes down at the centre of from, then moves to and lifts at the centre of to, 30
	 * and 50 ms later. So swipe("q", "w") presses q but releases on w, and the aPress test expects
	 * w to be typed.
	 */
	private void swipe(String from, String to) {
		Rect r = bounds(from);
		Rect up = bounds(to);
		// All three events share t as their down time, which ties them into one gesture.
		long t = SystemClock.uptimeMillis();
		keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, up.centerX(), up.centerY(), 0));
		keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, up.centerX(), up.centerY(), 0));
		// Lets work posted by the key reach the field before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private void type(String letters) {
		// Each character is tapped as a one-letter label, so only characters that are key labels
		// can be typed. For example, type("zhong") taps z, h, o, n and g in turn.
		for (char c : letters.toCharArray()) {
			tap(String.valueOf(c));
		}
	}

	/** The words of the bar's candidate row; empty while the bar shows its buttons. */
	private List<String> candidates() {
		List<String> words = new ArrayList<String>();
		LinearLayout row = ReflectionHelpers.getField(ime, "mHwrCandidates");
		// The loop stops at once when the row is null or hidden, which gives an empty list. It
		// assumes every child of the row is a TextView.
		for (int i = 0; row != null && row.isShown() && i < row.getChildCount(); i++) {
			words.add(((TextView) row.getChildAt(i)).getText().toString());
		}
		return words;
	}

	private InputModeSwitcher switcher() {
		return ReflectionHelpers.getField(ime, "mInputModeSwitcher");
	}

	private View button(int id) {
		// Looks up the id in the bar held now, so after rotation a test must refresh bar before
		// using this.
		return bar.findViewById(id);
	}

	@Test
	public void startShowsKeyboardAndBar() {
		assertTrue(ime.isInputViewShown());
		assertTrue(keyboard.isShown());
		assertTrue(bar.isShown());
		// Environment here is the project's own class in this package, not android.os.Environment.
		Environment env = Environment.getInstance();
		assertEquals(ime.getResources().getDisplayMetrics().widthPixels, env.getScreenWidth());
		assertEquals(env.getScreenWidth(), keyboard.getSoftKeyboard().getWidth());
		assertEquals(env.getSkbHeight(), keyboard.getSoftKeyboard().getHeight());
		// The count of 32 ties this test to the keyboard layout shown at start.
		assertEquals(32, keyboard.getSoftKeyboard().getKeys().size());
		assertTrue("keyboard mode is selected", button(R.id.bKeyboard).isSelected());
		assertFalse(button(R.id.bHwr).isSelected());
	}

	@Test
	public void keysCommitDeleteAndEnter() {
		// Caps stays on across keys: n and i give "NI", space adds " ", and h makes "NI H". Delete
		// removes the H, enter adds "\n" and the comma key appends "，".
		tap("大写");
		tap("n");
		tap("i");
		tap("空格");
		tap("h");
		assertEquals("NI H", field.getText().toString());
		tap("删除");
		tap("回车");
		tap("，");
		assertEquals("NI \n，", field.getText().toString());
	}

	@Test
	public void pinyinTypesChineseCharacters() {
		// Pinyin letters appear in the field as plain text while candidates show. Clicking "中"
		// replaces "zhong" with the character and empties the row.
		type("zhong");
		assertEquals("zhong", field.getText().toString());
		int zhong = candidates().indexOf("中");
		LinearLayout row = ReflectionHelpers.getField(ime, "mHwrCandidates");
		row.getChildAt(zhong).performClick();
		assertEquals("中", field.getText().toString());
		assertTrue(candidates().isEmpty());
		type("ni");
		String first = candidates().get(0);
		// Space commits the first candidate for "ni", which is why the final text holds first.
		tap("空格");
		type("ha");
		List<String> ha = candidates();
		// After "hao", one delete must bring back exactly the list shown for "ha"; two more
		// deletes clear "ha".
		type("o");
		tap("删除");
		assertEquals(ha, candidates());
		tap("删除");
		tap("删除");
		// "vvv" matches nothing, and enter then commits the raw letters.
		type("vvv");
		assertTrue(candidates().isEmpty());
		tap("回车");
		assertEquals("中" + first + "vvv", field.getText().toString());
	}

	@Test
	public void everyReadingOfACharacterFindsIt() {
		type("hang");
		assertTrue(candidates().contains("行"));
		// Enter ends each reading, so the next one starts from empty pinyin.
		tap("回车");
		type("xing");
		assertTrue(candidates().contains("行"));
		tap("回车");
		type("lv");
		assertTrue("ü is typed v", candidates().contains("绿"));
	}

	@Test
	public void otherKeysAndModesLeaveThePinyinAsTyped() {
		type("ni");
		// Traced: "ni", caps on, h appends "H", caps off, "a" follows, a trip to handwriting and
		// back, then "o". The field reads "niHao", and candidates still appear for the letter
		// typed after the mode trip.
		tap("大写");
		tap("h");
		assertEquals("niH", field.getText().toString());
		tap("大写");
		type("a");
		button(R.id.bHwr).performClick();
		button(R.id.bKeyboard).performClick();
		type("o");
		assertEquals("niHao", field.getText().toString());
		assertTrue(candidates().contains("哦"));
	}

	@Test
	public void aPressGoesToTheKeyUnderTheFingerAtRelease() {
		swipe("q", "w");
		tap("e");
		assertEquals("we", field.getText().toString());
	}

	@Test
	public void rotationRelaysTheKeyboardAndKeepsTheMode() {
		// Handwriting is selected before rotating, so the test can see that the mode survives.
		button(R.id.bHwr).performClick();
		RuntimeEnvironment.setQualifiers("+land");
		// The test calls the configuration callback itself after switching qualifiers to
		// landscape, as the system would on rotation.
		ime.onConfigurationChanged(ime.getResources().getConfiguration());
		ShadowLooper.idleMainLooper();
		assertTrue(Environment.getInstance().isLandscape());
		assertEquals(ime.getResources().getDisplayMetrics().widthPixels, Environment.getInstance().getScreenWidth());
		bar = ReflectionHelpers.getField(ime, "mCandidatesContainer");
		assertTrue("the new bar shows the mode", button(R.id.bHwr).isSelected());
		// Keyboard mode is chosen again before mSkbView is read, so the view checked is the one
		// laid out for landscape.
		button(R.id.bKeyboard).performClick();
		keyboard = ReflectionHelpers.getField(ime, "mSkbView");
		assertEquals(Environment.getInstance().getScreenWidth(), keyboard.getSoftKeyboard().getWidth());
		tap("p");
		assertEquals("p", field.getText().toString());
	}

	@Test
	public void switchingFollowsTheBar() {
		button(R.id.bHwr).performClick();
		assertTrue(switcher().isHalfHwr());
		assertTrue(button(R.id.bHwr).isSelected());
		assertFalse(button(R.id.bKeyboard).isSelected());
		// The selected button must stay clickable, or the user could not switch back.
		assertTrue("keyboard can be chosen again", button(R.id.bKeyboard).isClickable());

		button(R.id.bKeyboard).performClick();
		assertEquals(InputModeSwitcher.MODE_SKB_CHINESE, switcher().getInputMode());
		assertTrue(button(R.id.bKeyboard).isSelected());
		assertFalse(button(R.id.bHwr).isSelected());
		assertTrue(keyboard.isShown());
	}

	@Test
	public void speechWithoutRecognizerOffersTheInstall() {
		// No speech recognizer is installed in this environment, so the speech button opens an
		// install prompt and leaves the mode and selection as they were.
		button(R.id.bAsr).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(ime.getString(R.string.ime_asr_install_message), shadowOf(dialog).getMessage().toString());
		assertEquals(InputModeSwitcher.MODE_SKB_CHINESE, switcher().getInputMode());
		assertTrue(button(R.id.bKeyboard).isSelected());
		assertFalse(button(R.id.bAsr).isSelected());
	}

	@Test
	public void hideAndSettings() {
		button(R.id.ibHide).performClick();
		assertEquals(1, ime.hideRequests);
		// Settings also hides the IME, so the count reaches 2.
		button(R.id.bSettings).performClick();
		assertEquals(2, ime.hideRequests);
		Intent started = shadowOf(ime).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		// NEW_TASK is needed because a service has no task of its own to start an activity in.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void barButtonsOpenTheirScreens() {
		// ids and screens are parallel arrays matched by index; each click's intent is taken off
		// the queue in turn.
		int[] ids = { R.id.hotwords, R.id.bday_recommend, R.id.bfamousGame, R.id.bCapture, R.id.busercenter };
		Class<?>[] screens = { WordListViewActivity.class, SkinActivity.class, GameListActivity.class,
				CaptureActivity.class, LoginActivity.class };
		for (int i = 0; i < ids.length; i++) {
			button(ids[i]).performClick();
			Intent started = shadowOf(ime).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// After these clicks, IME.iconn holds the very connection object that startOn returned.
		assertSame("capture remembers the field", ic, IME.iconn);
	}

	@Test
	public void handlerAndQrResultCommitToTheField() {
		// A message with what 11 and an "asrconfirmdata" string, sent to the IME's static handler,
		// commits that string to the field.
		Message msg = IME.mHandler.obtainMessage(11);
		Bundle data = new Bundle();
		data.putString("asrconfirmdata", "你好");
		msg.setData(data);
		IME.mHandler.sendMessage(msg);
		ShadowLooper.idleMainLooper();
		assertEquals("你好", field.getText().toString());

		button(R.id.bCapture).performClick();
		ime.hideWindow();
		// The result is set while the window is hidden. The next showWindow commits it, and the
		// second hide and show must not commit it again.
		MainActivity.result = "http://qr.example/1";
		ime.showWindow(true);
		ime.hideWindow();
		ime.showWindow(true);
		assertEquals("committed once", "你好http://qr.example/1", field.getText().toString());
	}
}
