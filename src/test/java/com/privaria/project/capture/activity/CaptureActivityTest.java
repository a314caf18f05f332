/*
 * Runs the QR scanner activity with Robolectric's fake camera, feeds it synthetic preview frames,
 * and checks the result screen it hands off to. frame builds an NV21 buffer with a code drawn into
 * it. scanner grants the camera permission and fires the preview surface's callbacks so the camera
 * starts. The decoded text reaches the result screen through the qr_url extra. The result screen
 * keeps accepted text in the static MainActivity.result, which tests reset or preset because it
 * outlives each activity.
 */
package com.privaria.project.capture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/** QR capture: the scanner as the bar opens it, fed camera frames; the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	/**
	 * The frame geometry below assumes this size.
	 */
	static final int W = 640, H = 480; // the camera's preview size

	/** An NV21 preview frame: white, with the QR code of text (or nothing) in it. */
	static byte[] frame(String text) throws Exception {
		// NV21 holds W*H luminance bytes followed by W*H/2 interleaved chroma bytes: 640*480*3/2 =
		// 460800 bytes. Luminance 255 is white and chroma 128 is neutral, so the frame starts out
		// plain white.
		byte[] data = new byte[W * H * 3 / 2];
		Arrays.fill(data, (byte) 255);
		Arrays.fill(data, W * H, data.length, (byte) 128);
		if (text != null) {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// The 300x300 code is drawn into the luminance plane at x 170 and y 90, so it spans
			// 170..469 and 90..389 inside the 640x480 frame; dark modules become 0.
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (m.get(x, y)) data[(y + 90) * W + x + 170] = 0;
		}
		return data;
	}

	/** Starts the scanner as the bar does and lets the preview surface come up. */
	static CaptureActivity scanner() {
		// Without the granted CAMERA permission the activity asks for it instead of opening the
		// camera, as the last test shows.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		// The callbacks are copied first, so a callback that changes the holder's list cannot
		// break the loop; surfaceCreated is what lets the preview start.
		for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			c.surfaceCreated(holder);
		return activity;
	}

	static MainActivity resultScreen(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void scanningACodeShowsItsText() throws Exception {
		CaptureActivity activity = scanner();
		// A decodable frame starts the result screen with the text and finishes the scanner.
		shadowOf(activity.camera).invokePreviewCallback(frame("扫码输入 http://example.com/a?b=1"));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		TextView shown = (TextView) resultScreen(next).findViewById(R.id.tv_recogResult);
		assertEquals("扫码输入 http://example.com/a?b=1", shown.getText().toString());
	}

	@Test
	public void inputKeepsTheTextAndBackScansAgain() {
		// Reset because the static result outlives earlier tests.
		MainActivity.result = null;
		Intent intent = new Intent().putExtra("qr_url", "二维码内容");
		MainActivity screen = resultScreen(intent);
		// Input keeps the text in the static result and closes without starting anything.
		screen.findViewById(R.id.btn_input).performClick();
		assertEquals("二维码内容", MainActivity.result);
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		screen = resultScreen(new Intent().putExtra("qr_url", "另一个"));
		// The back button starts the scanner again and finishes, leaving the earlier result in
		// place.
		screen.findViewById(R.id.btn_capture_back).performClick();
		assertEquals(CaptureActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertEquals("二维码内容", MainActivity.result);
	}

	@Test
	public void aFrameWithoutACodeKeepsScanning() throws Exception {
		CaptureActivity activity = scanner();
		// A frame without a code starts nothing and leaves the scanner open, so a later frame
		// still decodes.
		shadowOf(activity.camera).invokePreviewCallback(frame(null));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		shadowOf(activity.camera).invokePreviewCallback(frame("下一帧"));
		assertEquals("下一帧", shadowOf(activity).getNextStartedActivity().getStringExtra("qr_url"));
	}

	@Test
	public void backOnTheResultScreenScansAgainAndLeavesTheResult() {
		MainActivity.result = "上次";
		MainActivity screen = resultScreen(new Intent().putExtra("qr_url", "这次"));
		// The system back key acts like the back button: it restarts the scanner and leaves the
		// preset result.
		screen.onBackPressed();
		assertEquals(CaptureActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("上次", MainActivity.result);
	}

	@Test
	public void cameraRefusedShowsTheCameraMessageAndCloses() {
		// No permission is granted here, so setup requests CAMERA.
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
		assertEquals(Manifest.permission.CAMERA,
				shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
		// Pausing and resuming stands for the permission dialog closing with a refusal. The camera
		// error message shows, no camera is opened, and the dialog's OK button finishes the
		// activity.
		controller.pause().resume(); // the permission dialog closes, refused
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(controller.get().getString(R.string.msg_camera_framework_bug),
				shadowOf(dialog).getMessage().toString());
		assertNull(controller.get().camera);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(controller.get().isFinishing());
	}
}
