package com.privaria.project.capture.activity;

import java.util.EnumMap;
import java.util.Map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.privaria.project.capture.view.ViewfinderView;
import com.privaria.project.ime_zn.R;

/**
 * 二维码扫描：从相机预览帧中识别二维码，识别成功后把内容以 "qr_url" 交给 MainActivity。
 * 每次只取一帧，识别不到就再取下一帧，直到识别成功或离开本页。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	Camera camera;
	private SurfaceHolder surfaceHolder;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	/**
	 * Set on the first request. The resume that follows the permission dialog then shows the exit
	 * dialog instead of asking again.
	 */
	private boolean permissionAsked;
	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		surfaceHolder.addCallback(this);
		// The viewfinder receives the possible finder points found while a frame is decoded, and
		// draws them.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, viewfinderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			if (!permissionAsked) {
				permissionAsked = true;
				requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
			} else {
				displayFrameworkBugMessageAndExit();
			}
			// Without the permission the camera is not opened. The next resume checks again.
			return;
		}
		// Camera.open() returns null when there is no back-facing camera and throws when the
		// camera is busy. Both cases end in the exit dialog.
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			displayFrameworkBugMessageAndExit();
			return;
		}
		// The preview needs both the camera and the surface. Whichever of onResume and
		// surfaceCreated comes second starts it.
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before stopping so no frame reaches onPreviewFrame after
			// release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (Exception e) {
			displayFrameworkBugMessageAndExit();
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		viewfinderView.setFrameSize(size.width, size.height);
		camera.startPreview();
		// One frame at a time: the next is requested only after this one is decoded, so frames
		// never queue behind a slow decode.
		camera.setOneShotPreviewCallback(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame is the crop, from (0,0) at full size and not mirrored. Only its
		// luminance is read.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result = null;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (ReaderException e) {
			// 本帧没有可读的二维码
		} finally {
			// The reader is reset after every frame, whether decoding succeeded or not.
			reader.reset();
		}
		if (result == null) {
			// No code in this frame, so another is requested. This repeats until a decode succeeds
			// or onPause clears the callback.
			camera.setOneShotPreviewCallback(this);
			return;
		}
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("qr_url", result.getText());
		startActivity(intent);
		// Finishing keeps the scanner off the back stack behind MainActivity.
		finish();
	}

	private void displayFrameworkBugMessageAndExit() {
		new AlertDialog.Builder(this).setTitle(R.string.capture_title).setMessage(R.string.msg_camera_framework_bug)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				}).show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps one surface from starting the preview twice.
		if (!hasSurface) {
			hasSurface = true;
			if (camera != null) {
				startPreview();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is left alone here; onPause releases it.
		hasSurface = false;
	}
}
