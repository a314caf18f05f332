/*
 * Drives the IME update flow against the stub server, whose release data UpdateApi.release
 * replaces. StubServer is started before each test, and release is called with null after each
 * one. The first test taps the settings screen's update row and waits for the UpdateActivity
 * intent, then checks the offered versions. It then reports only version 1.0 and expects a "no
 * need" toast and no activity. The second test confirms the dialog, waits for the installer intent
 * and compares the downloaded apk with the stub's file. It then expects a download-failure toast
 * for another release.
 */
package com.privaria.project.ime.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.privaria.project.ime_zn.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.UpdateApi;

/** The IME's update, from the settings screen's update entry. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		UpdateApi.release(null);
	}

	/**
	 * Polls up to 400 times with 25 ms sleeps, about 10 s, idling the main looper each round so
	 * results posted from background work get delivered. On timeout it returns quietly and the
	 * following assertion fails.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void updateEntryOffersOnlyANewerVersion() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Position 1 of the settings list is the update entry. The check it starts answers
		// asynchronously, hence the wait that follows.
		settings.getListView().performItemClick(null, 1, 0);
		Intent[] started = new Intent[1];
		// The lambda stores the intent into a one-element array because a lambda cannot assign a
		// local variable.
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		Robolectric.buildActivity(UpdateActivity.class, started[0]).setup();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The message lists the current version, then the new version with its description lines
		// numbered from 1, built from the stub server's release data.
		assertEquals("当前版本：1.0\n\n新版本：1.1\n1 手写识别更快更准\n2 新增每日热词推送\n", message);

		// A release whose version name equals the current one shown above ("1.0"), so no newer
		// version exists.
		UpdateApi.release("[{\"verCode\":1,\"verName\":\"1.0\",\"descriptionArray\":[]}]");
		settings.getListView().performItemClick(null, 1, 0);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app.getString(R.string.update_message_no_need), ShadowToast.getTextOfLatestToast());
		// For an equal version only the toast appears; no UpdateActivity is started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void okDownloadsAndOpensTheInstallerOrTellsTheFailure() throws Exception {
		UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		// The dialog's positive button starts the download, shown first by a progress dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue("progress shows", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		// The apk MIME type marks the intent as one for the package installer.
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "17FoxIME_ZN.apk");
		assertEquals(apk.getAbsolutePath(), started[0].getData().getPath());
		// The downloaded file's whole content must equal the stub server's 2.apk, so the bytes are
		// stored unchanged at that external-storage path.
		assertEquals(new String(Files.readAllBytes(new File("stubs/server/data/update/2.apk").toPath())),
				new String(Files.readAllBytes(apk.toPath())));
		// After handing off to the installer, the activity finishes itself.
		assertTrue(activity.isFinishing());

		// For a release with verCode 3, confirming the dialog must end in the download_fail toast
		// instead of an installer intent.
		UpdateApi.release("[{\"verCode\":3,\"verName\":\"1.2\",\"descriptionArray\":[]}]");
		Robolectric.buildActivity(UpdateActivity.class).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
	}
}
