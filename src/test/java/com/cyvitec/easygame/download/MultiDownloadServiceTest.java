/*
 * Exercises MultiDownloadService together with the store screens. A download is started from a
 * game's detail, shown with progress in DownloadManagerActivity, paused and resumed with a Range
 * request, checked byte for byte against TANK_APK and handed to the installer. Download records
 * are read back through the service's static getDownloadInfoByName. setUp mounts external storage
 * and switches to Wi-Fi so downloads may run, and tearDown destroys any service a test built.
 */
package com.cyvitec.easygame.download;

import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.cyvitec.easygame.MainActivity;
import com.cyvitec.easygame.MainActivityTest;
import com.cyvitec.easygame.activity.DownloadManagerActivity;
import com.cyvitec.easygame.activity.EasyGame_GameDetail_Activity;
import com.cyvitec.easygame.download.MultiDownLoadDBHelper.Info;
import com.cyvitec.easygame.utils.MyApplication;
import com.privaria.project.hotwords.WordListViewActivityTest;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The store's downloads: from a game's detail through the download service, the manager and the installer. */
@RunWith(RobolectricTestRunner.class)
public class MultiDownloadServiceTest {
	/**
	 * Compared by length and content with the downloaded 501.apk.
	 */
	private static final File TANK_APK = new File("stubs/server/data/games/downloads.example/games/tank.apk");

	private Application app;
	private StubServer server;
	private ServiceController<MultiDownloadService> service;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WordListViewActivityTest.wifi();
	}

	@After
	public void tearDown() {
		// Only tests that built the service have one to destroy.
		if (service != null) {
			service.destroy();
		}
	}

	private static Info info(String name) {
		return MultiDownloadService.getDownloadInfoByName(name);
	}

	/**
	 * Ids 1000 and 2000 are the running and finished download notifications checked below.
	 */
	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void aGameDownloadsFromItsDetailWithProgressPauseResumeAndInstall() throws Exception {
		MainActivity home = MainActivityTest.openHome();
		// Opening the home starts the service; its intent is taken here, and create runs onCreate
		// without starting a command.
		service = Robolectric.buildService(MultiDownloadService.class, shadowOf(app).getNextStartedService()).create();
		// The manager is open before the download starts, so its list must update live.
		DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		ListView games = (ListView) home.findViewById(R.id.easygame_main_games);
		games.performItemClick(games.getAdapter().getView(0, null, games), 0, 0);
		EasyGame_GameDetail_Activity detail = Robolectric
				.buildActivity(EasyGame_GameDetail_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.easygame_detail_download).performClick();
		// Idling the main looper runs the toast and notification posted by the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开始下载：坦克大战", ShadowToast.getTextOfLatestToast());
		assertEquals("1个正在下载", shadowOf(notification(1000)).getContentTitle());
		assertEquals(DownloadManagerActivity.class.getName(),
				shadowOf(notification(1000).contentIntent).getSavedIntent().getComponent().getClassName());

		// the manager shows the progress; a touch pauses, another resumes
		ListView current = (ListView) manager.findViewById(R.id.easygame_download_current_list);
		waitFor(() -> current.getCount() == 1 && ((String) current.getItemAtPosition(0)).matches("坦克大战　[1-9]\\d?%　下载中"));
		// A touch on the row toggles its download; here it pauses.
		current.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The sleep lets the download thread stop writing, and the second idle shows the paused
		// state.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((String) current.getItemAtPosition(0)).endsWith("已暂停"));
		// The partial file's length must lie strictly between empty and complete and match the
		// stored position.
		long part = MyApplication.getApkFile("501.apk").length();
		assertTrue(part > 0 && part < TANK_APK.length());
		assertEquals(part, info("501.apk").position);
		current.performItemClick(null, 0, 0);
		// State 4 is the value a finished record carries in the next test.
		waitFor(() -> info("501.apk").state == 4);
		// The resumed request asks for the rest from the saved length; a part of 20000 bytes gives
		// bytes=20000-.
		assertEquals("bytes=" + part + "-", server.received("/games/tank.apk").get(1).headers.get("Range"));
		assertArrayEquals(Files.readAllBytes(TANK_APK.toPath()), Files.readAllBytes(MyApplication.getApkFile("501.apk").toPath()));
		// Completion starts the installer with ACTION_VIEW on the saved file.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(MyApplication.getApkFile("501.apk").getPath(), install.getData().getPath());
		assertEquals("1个下载完成", shadowOf(notification(2000)).getContentTitle());
		assertEquals("坦克大战", ((ListView) manager.findViewById(R.id.easygame_download_finished_list)).getItemAtPosition(0));
		assertTrue(server.await("addDownloadRecord", 5000).params.get("record").contains("\"appId\":501"));
	}

	@Test
	public void theManagerListsCurrentAndFinishedDownloads() throws Exception {
		MultiDownLoadDBHelper db = new MultiDownLoadDBHelper(app);
		// Records are written straight into the database before the service starts, so the manager
		// must build its lists from them: state 3 at 31% and state 4 at 100%.
		db.addMultiDownLoadRecord(new Info(503, "503.apk", "http://downloads.example/games/racing.apk", 20480, 3, 31,
				"极速赛车", null, "0.06", "com.gamevendor.example.racing"));
		db.addMultiDownLoadRecord(new Info(502, "502.apk", "http://downloads.example/games/fruit.apk", 65536, 4, 100,
				"水果消消乐", null, "0.06", "com.gamevendor.example.fruit"));
		db.close();
		service = Robolectric.buildService(MultiDownloadService.class).create();
		DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		ListView current = (ListView) manager.findViewById(R.id.easygame_download_current_list);
		ListView finished = (ListView) manager.findViewById(R.id.easygame_download_finished_list);
		// The state 3 record shows as paused with its stored percent.
		assertEquals("极速赛车　31%　已暂停", current.getItemAtPosition(0));
		assertEquals(1, finished.getCount());
		// Touching a finished row opens its file in the installer.
		finished.performItemClick(null, 0, 0);
		assertEquals(MyApplication.getApkFile("502.apk").getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void onAMobileNetworkEveryDownloadPauses() throws Exception {
		service = Robolectric.buildService(MultiDownloadService.class).create();
		// Two downloads run before the network changes.
		MultiDownloadService.startDownload(502, "502.apk", "http://downloads.example/games/fruit.apk", "水果消消乐", null,
				"0.06", "com.gamevendor.example.fruit", false);
		MultiDownloadService.startDownload(503, "503.apk", "http://downloads.example/games/racing.apk", "极速赛车", null,
				"0.06", "com.gamevendor.example.racing", false);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set by reflection so getTypeName reports MOBILE.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		// The connectivity broadcast makes the service check the network type again.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// State 3 is paused, like the record shown as 已暂停 in the earlier test.
		waitFor(() -> info("502.apk").state == 3 && info("503.apk").state == 3);
		assertEquals("当前不是WIFI网络，下载已暂停", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadAskedBeforeTheServiceRunsIsRefusedAndClearingTheRecordsDoesNothing() {
		// No service was built in this test, so startDownload returns false.
		assertFalse(MultiDownloadService.startDownload(501, "501.apk", "http://downloads.example/games/tank.apk", "坦克大战",
				null, "0.06", "com.gamevendor.example.tank", false));
		// Clearing records with no service must return without throwing.
		MultiDownloadService.removeAllRecord();
	}
}
