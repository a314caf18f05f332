/*
 * Drives handwriting input end to end on a multi-line EditText, with external storage mounted and
 * given free space. switchToHandwriting presses the bar's handwriting button and creates the
 * HciCloudHwrService the IME asked for. It then fires the canvas surface's creation callbacks and
 * drains the service's handler looper. write sends a down, moves and an up event. pause advances
 * the clock and drains the recognition handler, the service handler and the main looper, so
 * results reach the candidate views. Tests toggle the SDK's static licence flag, and tearDown
 * destroys the service and turns the licence off again.
 */
package com.privaria.project.ime.ui.input.hwr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privaria.project.ime.IME;
import com.privaria.project.ime.IMETest;
import com.privaria.project.ime.service.HciCloudHwrService;
import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.ui.input.SoftKeyboardView;
import com.privaria.project.ime_zn.R;
import com.sinovoice.hcicloudsdk.android.hwr.HciCloudHwr;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Handwriting as the user meets it: switched on from the bar, strokes written, candidates chosen. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingTest {
	private EditText field;
	private IME ime;
	/**
	 * Non-null only after switchToHandwriting; tearDown destroys it so the next test starts
	 * without a running service.
	 */
	private ServiceController<HciCloudHwrService> service;

	@Before
	public void setUp() {
		// A device with a mounted card that has room for the SDK files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 10000 total, free and available blocks for the card path, so a free-space
		// check on it passes.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		field = new EditText(host);
		// Multi-line text, so the Enter key's result can be checked as a newline in the field.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		host.setContentView(field);
		field.requestFocus();
		// The IME as the system binds it, shown on the field.
		ime = Robolectric.buildService(IME.class).create().get();
		IMETest.startOn(ime, field);
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.destroy();
		}
		// The licence flag is static, so it is reset here; otherwise a licensed test would leak
		// into the next one.
		HciCloudHwr.setLicensed(false);
	}

	private View root() {
		return ime.getWindow().getWindow().getDecorView();
	}

	private HwrSkbContainer panel() {
		// The handwriting panel is found as the canvas's parent, since the canvas has a known id.
		return (HwrSkbContainer) root().findViewById(R.id.canvas_view).getParent();
	}

	private boolean shown(int id) {
		// isShown is true only if the view and all its ancestors are visible, so a view in a
		// hidden panel counts as not shown.
		return panel().findViewById(id).isShown();
	}

	/** The bar's handwriting button; the system then creates the service the IME started. */
	private CanvasView switchToHandwriting() {
		root().findViewById(R.id.bHwr).performClick();
		ShadowLooper.idleMainLooper();
		// Robolectric records the service start but does not create the service. The test builds
		// it from the captured intent, with flags 0 and startId 1.
		Intent started = shadowOf(ime).getNextStartedService();
		assertEquals(HciCloudHwrService.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(HciCloudHwrService.class, started).create().startCommand(0, 1);
		CanvasView canvas = (CanvasView) root().findViewById(R.id.canvas_view);
		// The system creates the canvas's surface.
		for (SurfaceHolder.Callback callback : shadowOf(canvas).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(canvas.getHolder());
		}
		ShadowLooper.idleMainLooper();
		// The service handler runs on its own looper, which the main-looper idle does not touch.
		shadowOf(HciCloudHwrService.mMyHandler.getLooper()).idle();
		return canvas;
	}

	/** A finger stroke through the points (x, y pairs, canvas pixels). */
	private void write(CanvasView canvas, int... xy) {
		// All events share downtime t. Event times grow with the array index, so the moves keep
		// their order and the up comes last.
		long t = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		// Starts at index 2 because the first pair was the down point; each step takes the next x,
		// y pair.
		for (int i = 2; i < xy.length; i += 2) {
			canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		}
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2],
				xy[xy.length - 1], 0));
		ShadowLooper.idleMainLooper();
	}

	private void pause() {
		// Advances the clock 600 ms so delayed messages become due. It then drains the recognition
		// handler, the service handler and the main looper, so work each one passes on is run by
		// the next.
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		Looper recog = ((android.os.Handler) ReflectionHelpers.getStaticField(CanvasView.class, "mRecogHandler")).getLooper();
		shadowOf(recog).idle();
		shadowOf(HciCloudHwrService.mMyHandler.getLooper()).idle();
		ShadowLooper.idleMainLooper();
	}

	private void tapKey(int viewId, String label) {
		SoftKeyboardView keys = (SoftKeyboardView) panel().findViewById(viewId);
		Rect r = null;
		// The last key with the label wins. If none matches, r stays null and the centerX call
		// throws.
		for (SoftKey key : keys.getSoftKeyboard().getKeys()) {
			if (label.equals(key.getKeyLabel())) {
				r = key.getBounds();
			}
		}
		// Key bounds are relative to the keyboard view. Adding its left and top gives coordinates
		// in the panel, which receives the events.
		int x = keys.getLeft() + r.centerX();
		int y = keys.getTop() + r.centerY();
		long t = SystemClock.uptimeMillis();
		panel().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		panel().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	private TextView candidate(String text) {
		return find(root(), text);
	}

	private static TextView find(View view, String text) {
		// Hidden views and their subtrees are skipped, so candidates in a hidden list never match.
		// The search is depth first and returns the first hit.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void barSwitchesToHandwritingHalfAndFullScreen() {
		switchToHandwriting();
		assertTrue(shown(R.id.canvas_view) && shown(R.id.skb_right_view) && shown(R.id.skb_bottom_view));
		assertFalse(shown(R.id.skb_top_view));

		tapKey(R.id.skb_right_view, "全屏");
		// The full-screen canvas is a popup over the application, read from the IME's private
		// field.
		PopupWindow fullCanvas = ReflectionHelpers.getField(ime, "mFullCanvasWindow");
		assertTrue("the full-screen canvas is over the application", fullCanvas.isShowing());
		assertTrue(shown(R.id.skb_top_view) && shown(R.id.skb_bottom_view));
		// In full screen the half-screen canvas and the right keys are hidden, while the top and
		// bottom rows show.
		assertFalse(shown(R.id.canvas_view) || shown(R.id.skb_right_view));

		tapKey(R.id.skb_top_view, "半屏");
		assertFalse(fullCanvas.isShowing());
		assertTrue(shown(R.id.canvas_view) && shown(R.id.skb_right_view));
		assertFalse("the top row goes again", shown(R.id.skb_top_view));
	}

	@Test
	public void withoutLicenceStrokesShowTheInitErrorHint() {
		CanvasView canvas = switchToHandwriting();
		// The SDK files were copied to the card (".xmf" dropped); the refusal is the licence's.
		File data = new File(Environment.getExternalStorageDirectory(), "HciCloud/HciCloudHwr");
		// Both the data file and the licence file must exist, so the refusal below comes from the
		// licence and not from missing files.
		assertTrue(new File(data, "HWR_SYS_SIN_UNI_20120112140000").exists() && new File(data, "HWR_SYS_LIC").exists());
		// A left-to-right stroke at about y = 60.
		write(canvas, 20, 60, 80, 62, 160, 64);
		pause();
		assertEquals(ime.getString(R.string.hint_hwr_init_err), ShadowToast.getTextOfLatestToast());
		// Without a licence no candidates appear, only the init-error toast.
		assertNull(candidate("一"));
	}

	@Test
	public void licensedStrokesGiveCandidatesToCommitWithFollowOnWords() {
		HciCloudHwr.setLicensed(true);
		CanvasView canvas = switchToHandwriting();
		write(canvas, 20, 60, 80, 62, 160, 64);
		pause();
		assertNotNull("a horizontal stroke reads as 一", candidate("一"));
		candidate("一").performClick();
		ShadowLooper.idleMainLooper();
		// Committing a candidate queues work on the service handler, which supplies the follow-on
		// words shown next.
		shadowOf(HciCloudHwrService.mMyHandler.getLooper()).idle();
		ShadowLooper.idleMainLooper();
		assertEquals("一", field.getText().toString());

		assertNotNull("follow-on words of 一", candidate("个"));
		candidate("个").performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("一个", field.getText().toString());

		// Delete removes "个", then space and Enter add " " and "\n", giving "一 \n".
		tapKey(R.id.skb_right_view, "删除");
		tapKey(R.id.skb_right_view, "空格");
		tapKey(R.id.skb_right_view, "回车");
		assertEquals("一 \n", field.getText().toString());
	}

	@Test
	public void writingTheNextCharacterTakesTheFirstCandidate() {
		HciCloudHwr.setLicensed(true);
		CanvasView canvas = switchToHandwriting();
		write(canvas, 20, 60, 80, 62, 160, 64);
		pause();
		// Writing a new stroke without a pause commits the previous character's first candidate,
		// "一".
		write(canvas, 100, 10, 101, 90, 102, 180);
		assertEquals("一", field.getText().toString());
	}

	@Test
	public void tooLongAScribbleIsRefused() {
		HciCloudHwr.setLicensed(true);
		CanvasView canvas = switchToHandwriting();
		// 300 points in a zigzag: x = 10 + (i % 40) * 6 runs 10 to 238 over each 20 points, y = 10
		// + i / 4 climbs 10 to 159; i = 2 gives (22, 10), i = 40 gives (10, 20).
		int[] xy = new int[600];
		for (int i = 0; i < xy.length; i += 2) {
			xy[i] = 10 + (i % 40) * 6;
			xy[i + 1] = 10 + i / 4;
		}
		write(canvas, xy);
		pause();
		assertEquals(ime.getString(R.string.hint_hwr_recog_err_points), ShadowToast.getTextOfLatestToast());
	}
}
