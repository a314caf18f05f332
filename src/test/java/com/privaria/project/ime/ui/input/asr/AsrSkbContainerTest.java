/*
 * Exercises speech input through a real IME service bound to an EditText in a host activity. setUp
 * builds the IME, gives its window a token, creates the input and candidate views and starts input
 * on the field through a reflective doStartInput call. The helpers register a recognizer activity,
 * press the bar's speech button and then the mic, and read the panel's message, mic background and
 * result list. The tests fire Robolectric's speech-recognizer shadow callbacks. They assert the
 * message text, the visibility of the processing indicator and the list, and the text committed
 * into the field.
 */
package com.privaria.project.ime.ui.input.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.ime.IME;
import com.privaria.project.ime.IMETest;
import com.privaria.project.ime.ui.candidate.MainCandidateContainer;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/** Speech input as the user meets it: the bar's speech button, the mic, the recognizer, a result row. */
@RunWith(RobolectricTestRunner.class)
public class AsrSkbContainerTest {
	/**
	 * Target of the IME's input connection; its text shows what a result row committed.
	 */
	private EditText field;
	private IME ime;
	/**
	 * Candidate bar holding the bAsr speech button.
	 */
	private MainCandidateContainer bar;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The host gets window focus before the field requests focus, as a foreground activity
		// would have.
		Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		field = new EditText(host);
		host.setContentView(field);
		field.requestFocus();
		ime = Robolectric.buildService(IME.class).create().get();
		// What the system does when it binds an IME: gives its window a token.
		IMETest.attachWindowToken(ime);
		// The input view is set before the candidates view is created, in the same order a bound
		// IME goes through.
		ime.setInputView(ime.onCreateInputView());
		bar = (MainCandidateContainer) ime.onCreateCandidatesView();
		ime.setCandidatesView(bar);
		EditorInfo info = new EditorInfo();
		InputConnection ic = field.onCreateInputConnection(info);
		// The platform's doStartInput takes the connection, the editor info and a restarting flag.
		// False makes this a fresh start on the field.
		ReflectionHelpers.callInstanceMethod(ime, "doStartInput", ClassParameter.from(InputConnection.class, ic),
				ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
		ime.showWindow(true);
		// Runs the work that showing the window posted to the main thread, so the views are in
		// place before a test starts.
		ShadowLooper.idleMainLooper();
	}

	/** A speech recognizer is on the device (the platform resolves RECOGNIZE_SPEECH). */
	private void installRecognizer() {
		// Registers an activity that resolves ACTION_RECOGNIZE_SPEECH. Without it, the speech
		// button shows the install dialog instead of the panel.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.voice";
		info.activityInfo.name = "com.example.voice.RecognizeActivity";
		shadowOf(ime.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), info);
	}

	private View panel() {
		// The speech panel lives in the IME window's decor view, not inside the candidate bar.
		return ime.getWindow().getWindow().getDecorView();
	}

	private String message() {
		return ((TextView) panel().findViewById(R.id.message)).getText().toString();
	}

	/** Speech button, then the mic: returns the recognizer the IME started. */
	private ShadowSpeechRecognizer speak() {
		installRecognizer();
		// The speech button must come first; it brings up the panel that holds the mic button.
		bar.findViewById(R.id.bAsr).performClick();
		ShadowLooper.idleMainLooper();
		panel().findViewById(R.id.mic_button).performClick();
		ShadowLooper.idleMainLooper();
		// Pressing the mic creates a SpeechRecognizer. The latest one the shadow saw is the one
		// the IME is listening to.
		return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	/** The recognizer's listener, for the one callback the shadow does not trigger. */
	private static RecognitionListener listener(ShadowSpeechRecognizer recognizer) {
		// Reaches the listener through the shadow's internal state, because the shadow has no
		// trigger for onBeginningOfSpeech.
		return ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(recognizer, "getState"), "recognitionListener");
	}

	private int micColour() {
		Drawable background = panel().findViewById(R.id.mic_button).getBackground();
		// The corner pixel tells which mic image is the background. The cast holds only while the
		// background is a plain bitmap, so it throws while the animation drawable is still set.
		return ((BitmapDrawable) background).getBitmap().getPixel(0, 0);
	}

	private static Bundle results(String... texts) {
		Bundle b = new Bundle();
		// Texts go into the RESULTS_RECOGNITION list in the given order, so the first text becomes
		// the first row.
		b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(texts)));
		return b;
	}

	private ListView resultList() {
		ListView list = (ListView) panel().findViewById(R.id.voice_listview);
		// The list is measured and laid out at 480×800 so it creates its row views; without a
		// layout pass getChildCount stays 0.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void speechButtonShowsThePanelAndPostsTheVoiceCount() throws Exception {
		// Clearing the server's record keeps earlier requests from satisfying the count search
		// below.
		StubServer server = StubServer.start();
		server.clear();
		installRecognizer();
		bar.findViewById(R.id.bAsr).performClick();
		ShadowLooper.idleMainLooper();

		assertTrue(bar.findViewById(R.id.bAsr).isSelected());
		assertTrue(panel().findViewById(R.id.mic_button).isShown());
		assertTrue(panel().findViewById(R.id.voice_listview).isShown());
		assertEquals("点击话筒说话", message());
		StubServer.Request count = null;
		// Polls the recorded startcount.php requests every 20 ms for up to 5 s, looking for gameid
		// 130015. If none arrives, count stays null and the assertion fails.
		for (long end = System.currentTimeMillis() + 5000; count == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			for (StubServer.Request r : server.received("/startcount.php")) {
				if ("130015".equals(r.params.get("gameid"))) {
					count = r;
				}
			}
		}
		assertNotNull("the voice count reaches the statistics server", count);
	}

	@Test
	public void micWalksThroughTheStatesAndARowCommitsItsText() {
		ShadowSpeechRecognizer recognizer = speak();
		// The recognizer was started with the platform's recognize-speech action.
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
		assertEquals("正在连接语音服务器…", message());

		recognizer.triggerOnReadyForSpeech(new Bundle());
		assertEquals("请开始说话", message());
		// Called directly on the listener because the shadow cannot trigger the start of speech.
		listener(recognizer).onBeginningOfSpeech();
		assertTrue("the mic animates while the user speaks",
				((AnimationDrawable) panel().findViewById(R.id.mic_button).getBackground()).isRunning());
		recognizer.triggerOnEndOfSpeech();
		assertEquals("正在识别，请稍候…", message());
		// audio_deal is shown while the recognizer works on the speech and hidden again once
		// results or an error arrive.
		assertEquals(View.VISIBLE, panel().findViewById(R.id.audio_deal).getVisibility());

		recognizer.triggerOnResults(results("你好", "拟好"));
		ListView list = resultList();
		// One row per recognized text: "你好" and "拟好" give two rows.
		assertEquals(2, list.getChildCount());
		assertEquals(View.GONE, panel().findViewById(R.id.audio_deal).getVisibility());
		assertEquals("点击话筒说话\n点击识别结果即可输入", message());
		// Row 1 holds the second text, "拟好"; clicking its tvItem commits exactly that text into
		// the field.
		list.getChildAt(1).findViewById(R.id.tvItem).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("拟好", field.getText().toString());
		// Committing a row empties the list, so the same results are not offered again.
		assertEquals("the chosen list is not offered twice", 0, resultList().getChildCount());
	}

	@Test
	public void recognizerErrorShowsItsEntry() {
		ShadowSpeechRecognizer recognizer = speak();
		recognizer.triggerOnError(SpeechRecognizer.ERROR_AUDIO);
		// The error text comes first, followed by the idle prompt on a new line.
		assertEquals("录音出错\n点击话筒说话", message());
		assertEquals(View.GONE, panel().findViewById(R.id.audio_deal).getVisibility());
		// 0xFFB02828 is the corner pixel of the slashed-mic image shown after an error.
		assertEquals("slashed mic", 0xFFB02828, micColour());
	}

	@Test
	public void withoutRecognizerTheInstallDialogShows() throws Exception {
		// No recognizer is registered in this test, so nothing resolves the recognize-speech
		// intent.
		bar.findViewById(R.id.bAsr).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse("speech mode is not entered", bar.findViewById(R.id.bAsr).isSelected());

		// Confirming the dialog leads to an installer intent for a voice apk written to a file.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent install = shadowOf(ime).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("17VEE_Voice.apk", apk.getName());
		// The file is read as UTF-8 and its start compared with the expected text.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Placeholder"));
	}

	@Test
	public void aNewUtteranceDropsTheOldResults() {
		ShadowSpeechRecognizer recognizer = speak();
		recognizer.triggerOnResults(results("旧的"));
		assertEquals(1, resultList().getChildCount());

		// A second mic press starts a new utterance on the same shadow recognizer.
		panel().findViewById(R.id.mic_button).performClick();
		ShadowLooper.idleMainLooper();
		recognizer.triggerOnReadyForSpeech(new Bundle());
		recognizer.triggerOnEndOfSpeech();
		// By the end of the new utterance the old row is gone, and the list is INVISIBLE rather
		// than GONE, so it keeps its space in the panel.
		assertEquals(0, resultList().getChildCount());
		assertEquals(View.INVISIBLE, panel().findViewById(R.id.voice_listview).getVisibility());
	}

	@Test
	public void errorWhileSpeakingStopsTheMicAnimation() {
		ShadowSpeechRecognizer recognizer = speak();
		recognizer.triggerOnReadyForSpeech(new Bundle());
		listener(recognizer).onBeginningOfSpeech();
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		assertEquals("没有识别出结果\n点击话筒说话", message());
		// micColour's cast succeeds only once the animation drawable has been replaced by the idle
		// bitmap, so this also shows the animation stopped.
		assertEquals("idle mic again", 0xFF2F6FBF, micColour());
	}
}
