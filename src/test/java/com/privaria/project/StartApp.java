/*
 * Runs the app's main screens one after another in a single Robolectric test. show idles the main
 * looper, then hands the window's root view to collect and shoot. collect prints visible texts and
 * key labels; shoot draws the view into a PNG named after the screen. The stub server is started
 * before anything else. The small bitmap copy is done on the main thread before any image loader
 * runs. The last three steps share one IME instance: showIme returns it, press commits the typed
 * pinyin on it, and showSpeech clicks through that same keyboard window.
 */
package com.privaria.project;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privaria.project.hotwords.WordListViewActivity;
import com.privaria.project.ime.ui.activity.GuideActivity;
import com.privaria.project.ime.usercenter.LoginActivity;
import com.privaria.project.ime.usercenter.PersonalInfoEditActivity;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.ime.usercenter.utils.NameGenerator;
import com.privaria.project.ime.usercenter.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The program's start under Robolectric (README: mvn test -Dtest=StartApp): starts the stand-in
 * server, then the launcher, prints each screen's visible texts and writes a PNG of it under
 * target/. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		StubServer.start();
		// Robolectric's native graphics set up their JNI class references on first buffer use;
		// done here on the main thread, the image loaders' worker threads find them ready.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
		// Another package's input method is made the system default before the guide screen is
		// built.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.OtherIME");
		show("launcher-guide", Robolectric.buildActivity(GuideActivity.class).setup().get());
		showUpdate();
		// The camera permission is granted before the scan screen, the next screen built.
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		show("capture-scan", Robolectric.buildActivity(com.privaria.project.capture.activity.CaptureActivity.class).setup().get());
		// The result screen gets its text from the qr_url extra; a non-ASCII URL shows how it
		// displays such text.
		show("capture-result", Robolectric.buildActivity(com.privaria.project.capture.activity.MainActivity.class,
				new android.content.Intent().putExtra("qr_url", "http://example.com/二维码")).setup().get());
		show("skins", Robolectric.buildActivity(com.privaria.project.ime.skin.SkinActivity.class).setup().get());
		show("hot-words", Robolectric.buildActivity(WordListViewActivity.class).setup().get());
		showUserCenter();
		show("famous-games", Robolectric.buildActivity(com.privaria.project.foxdownload.games.GameListActivity.class).setup().get());
		show("download-manager", Robolectric.buildActivity(com.privaria.project.foxdownload.activity.DownloadActivity.class).setup().get());
		// the game store's home, as the browser game grid's add tile opens it, once its lists and ad pictures came
		com.cyvitec.easygame.MainActivity store = com.cyvitec.easygame.MainActivityTest.openHome();
		// A plain half-second sleep gives the store's worker threads time; show then idles the
		// main looper before the picture.
		Thread.sleep(500);
		show("game-store", store);
		show("browser-home", com.privaria.project.browser.ui.activities.MainActivityTest.open(new android.content.Intent()));
		// "zhong".split("") yields the single letters z, h, o, n, g, and each is pressed as a key
		// label.
		com.privaria.project.ime.IME ime = showIme("ime-keyboard", "zhong");
		press(ime, "回车"); // the pinyin goes in as typed, the bar's buttons come back
		showSpeech(ime);
		// bHwr is clicked before any typing, so the picture shows the keyboard that button brings
		// up.
		showIme("ime-handwriting", "", com.privaria.project.ime_zn.R.id.bHwr);
	}

	/** The user center's login screen, then its profile after a quick registration and login. */
	static void showUserCenter() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		show("usercenter-login", Robolectric.buildActivity(LoginActivity.class).setup().get());
		// Goes through the word-list test's wifi helper before any network calls of the
		// registration and login below.
		com.privaria.project.hotwords.WordListViewActivityTest.wifi();
		User user = new User(NameGenerator.getUserName(), "", null, "111111", "111111", 3, "50");
		User.register(user, ctx);
		Utils.register(user, ctx);
		// Only a login result of 3 followed by a successful user-info fetch writes the logged-in
		// status. If either fails, the profile screen is still shown, just without that status.
		if (User.login(user, ctx) == 3 && Utils.getUserInfo(ctx, null, user.userId, user.password)) {
			// Mode 0 is Context.MODE_PRIVATE for the personalCenter preferences.
			User.writeUserStatus(ctx, true, ctx.getSharedPreferences("personalCenter", 0));
		}
		show("usercenter-profile", Robolectric.buildActivity(PersonalInfoEditActivity.class).setup().get());
	}

	/** The IME's settings; its update entry clicked brings the dialog of the server's newer version. */
	static void showUpdate() throws Exception {
		android.preference.PreferenceActivity settings = Robolectric.buildActivity(
				com.privaria.project.ime.ui.activity.SettingsActivity.class).setup().get();
		show("ime-settings", settings);
		// Clicks list position 1, the update entry per the method's comment; the view argument is
		// null, and only position and id are passed.
		settings.getListView().performItemClick(null, 1, 0);
		android.content.Intent update = null;
		// Polls for at most 400 × 25 ms = 10 s, idling the main looper each round so the click's
		// background check can post its result. The loop stops at the first activity the settings
		// screen starts. If none starts, update stays null.
		for (int i = 0; i < 400 && update == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			update = Shadows.shadowOf(settings).getNextStartedActivity();
		}
		// The update screen shows its content as an alert dialog. The dialog's window, not the
		// activity's, is printed and drawn below.
		Robolectric.buildActivity(com.privaria.project.ime.ui.activity.UpdateActivity.class, update).setup();
		View dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(dialog, texts);
		System.out.println("== ime-update (" + com.privaria.project.ime.ui.activity.UpdateActivity.class.getName() + ")" + texts);
		shoot("ime-update", dialog);
	}

	/** Starts the IME on a field of a small host screen and shows its keyboard with the bar (or the candidates of the pinyin typed). */
	static com.privaria.project.ime.IME showIme(String name, String pinyin, int... barButtons) throws Exception {
		// The host activity gets window focus so the EditText can take focus and the IME can start
		// on it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		android.widget.EditText field = new android.widget.EditText(host);
		host.setContentView(field);
		field.requestFocus();
		com.privaria.project.ime.IME ime = Robolectric.buildService(com.privaria.project.ime.IME.class).create().get();
		// Attaches the freshly created IME service to the focused field; the looper idle after it
		// lets the input view be built before the bar is searched.
		com.privaria.project.ime.IMETest.startOn(ime, field);
		ShadowLooper.idleMainLooper();
		View root = ime.getWindow().getWindow().getDecorView();
		// Bar buttons are clicked in the order given, each followed by an idle so its view change
		// is done before the next click or key press.
		for (int id : barButtons) {
			root.findViewById(id).performClick();
			ShadowLooper.idleMainLooper();
		}
		press(ime, pinyin.split(""));
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + name + " (" + ime.getClass().getName() + ")" + texts);
		shoot(name, root);
		return ime;
	}

	/** Presses the keyboard's keys of these labels. */
	static void press(com.privaria.project.ime.IME ime, String... labels) {
		// Reads the IME's private mSkbView field through reflection to reach the current soft
		// keyboard.
		com.privaria.project.ime.ui.input.SoftKeyboardView keyboard = org.robolectric.util.ReflectionHelpers.getField(ime, "mSkbView");
		for (String label : labels) {
			// Every key whose label equals the wanted one is pressed. A label matching two keys
			// presses both; a label with no key is skipped without error.
			for (com.privaria.project.ime.softkey.SoftKey key : keyboard.getSoftKeyboard().getKeys()) {
				if (label.equals(key.getKeyLabel())) {
					ime.responseSoftKeyEvent(key);
				}
			}
		}
		// Only one idle after all keys, so key events queue up and are handled together.
		ShadowLooper.idleMainLooper();
	}

	/** With a recognizer on the device: the bar's speech button, the mic, one utterance's results. */
	static void showSpeech(com.privaria.project.ime.IME ime) throws Exception {
		// Registers a made-up activity for ACTION_RECOGNIZE_SPEECH, so the package manager reports
		// a speech recognizer as present.
		android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
		recognizer.activityInfo = new android.content.pm.ActivityInfo();
		recognizer.activityInfo.packageName = "com.example.voice";
		recognizer.activityInfo.name = "com.example.voice.RecognizeActivity";
		Shadows.shadowOf(ime.getPackageManager()).addResolveInfoForIntent(
				new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		View root = ime.getWindow().getWindow().getDecorView();
		root.findViewById(com.privaria.project.ime_zn.R.id.bAsr).performClick();
		// The mic click creates the SpeechRecognizer that getLatestSpeechRecognizer returns below;
		// it must run after bAsr has shown the mic button.
		root.findViewById(com.privaria.project.ime_zn.R.id.mic_button).performClick();
		ShadowLooper.idleMainLooper();
		android.os.Bundle results = new android.os.Bundle();
		results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION,
				new java.util.ArrayList<String>(java.util.Arrays.asList("你好", "拟好", "你号")));
		// Delivers three candidates as one recognition result; the idle after it lets the IME show
		// them before the texts are collected.
		Shadows.shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		ShadowLooper.idleMainLooper();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== ime-speech (" + ime.getClass().getName() + ")" + texts);
		shoot("ime-speech", root);
	}

	static void show(String name, Activity activity) throws Exception {
		// Idling first lets messages posted during setup change the views before they are read and
		// drawn.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + name + " (" + activity.getClass().getName() + ")" + texts);
		shoot(name, root);
	}

	static void shoot(String name, View root) throws Exception {
		// A view not laid out has width or height 0, which Bitmap.createBitmap rejects;
		// Math.max(1, …) turns that into a 1-pixel image instead.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative to the working directory, and named by screen only, so a later run with the
		// same name overwrites the file.
		File out = new File("target/" + name + ".png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("   picture: " + out.getAbsolutePath());
	}

	/**
	 * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE stops the walk
	 * for its whole subtree, so hidden panels add nothing. A disabled button labelled 确定 appears
	 * as "[disabled: 确定]". A SoftKeyboardView adds one line listing every key label, hidden keys
	 * included.
	 */
	static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n   [").append(view.isEnabled() ? "" : "disabled: ").append(((TextView) view).getText())
					.append("]");
		}
		if (view instanceof com.privaria.project.ime.ui.input.SoftKeyboardView) {
			out.append("\n   keys:");
			for (com.privaria.project.ime.softkey.SoftKey key : ((com.privaria.project.ime.ui.input.SoftKeyboardView) view)
					.getSoftKeyboard().getKeys()) {
				out.append(" [").append(key.getKeyLabel()).append("]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
