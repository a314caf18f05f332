package com.privaria.project;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privaria.project.ime.ui.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.OtherIME");
		show("launcher-guide", Robolectric.buildActivity(GuideActivity.class).setup().get());
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		show("capture-scan", Robolectric.buildActivity(com.privaria.project.capture.activity.CaptureActivity.class).setup().get());
		show("capture-result", Robolectric.buildActivity(com.privaria.project.capture.activity.MainActivity.class,
				new android.content.Intent().putExtra("qr_url", "http://example.com/二维码")).setup().get());
		show("skins", Robolectric.buildActivity(com.privaria.project.ime.skin.SkinActivity.class).setup().get());
	}

	static void show(String name, Activity activity) throws Exception {
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + name + " (" + activity.getClass().getName() + ")" + texts);
		shoot(name, root);
	}

	static void shoot(String name, View root) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/" + name + ".png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("   picture: " + out.getAbsolutePath());
	}

	static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n   [").append(view.isEnabled() ? "" : "disabled: ").append(((TextView) view).getText())
					.append("]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
