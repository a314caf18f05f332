/*
 * Drives the famous-games screens end to end against the StubServer: the game list, the detail
 * screen, the download manager and the DownloadService that runs the downloads. Each test opens
 * activities with Robolectric, taps views, then polls with waitFor until the GameDB state or the
 * rows change, because downloads run off the main thread. Commands the screens send with
 * startService are only queued by Robolectric and reach the service when deliverCommands runs, so
 * a test must call it after each pause, resume or cancel tap. setUp resets the static maps and
 * image caches the screens share, so one test's downloads do not leak into the next.
 */
package com.privaria.project.foxdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.privaria.project.foxdownload.activity.DownloadActivity;
import com.privaria.project.foxdownload.games.GameDetailActivity;
import com.privaria.project.foxdownload.games.GameListActivity;
import com.privaria.project.foxdownload.utils.Common;
import com.privaria.project.foxdownload.utils.GamesCacheUtils;
import com.privaria.project.foxdownload.utils.Utils;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Famous games: list, detail, download (pause, resume, cancel), install and delete. */
@RunWith(RobolectricTestRunner.class)
public class FamousGamesTest {
	/**
	 * The file the server sends for /games/tank.apk; its length bounds the partial file, and its
	 * bytes are compared with the finished download.
	 */
	private static final File TANK_APK = new File("stubs/server/data/games/downloads.example/games/tank.apk");

	private Application app;
	private StubServer server;
	/**
	 * The one DownloadService instance the tests drive by hand: bindService hands out its binder,
	 * and deliverCommands feeds it the startService intents.
	 */
	private DownloadService service;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Forgets the requests and settings left by an earlier test, so received and await only
		// see this test's traffic.
		server.clear();
		app = RuntimeEnvironment.getApplication();
		// Reports external storage as mounted; downloadedGameInstallsAndDeletes writes its apk
		// under getExternalStorageDirectory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Static fields survive between tests in the same JVM even though Robolectric rebuilds the
		// application, so the map of running downloads and the cached service handle are reset
		// here.
		Common.myDowningHasMap.clear();
		Utils.sDownloadService = null;
		ImageTasks.clear();
		// Puts AQuery's file cache under this test's cache dir, so icon fetches reach the server
		// again instead of reusing a file from an earlier test.
		AQUtility.setCacheDir(new File(app.getCacheDir(), "aquery"));
		// the download service the list binds to, and where startService commands go
		service = Robolectric.buildService(DownloadService.class).create().get();
		// Any bindService for DownloadService now connects to this instance's binder, so the
		// screens and the test talk to the same service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.onBind(null));
	}

	/** AQuery keeps images, their cache folder and unfinished fetches across tests; each test starts clean. */
	public static class ImageTasks extends BitmapAjaxCallback {
		public static void clear() {
			clearCache();
			clearTasks();
		}
	}

	private GameListActivity openList() {
		return Robolectric.buildActivity(GameListActivity.class).setup().get();
	}

	/**
	 * Asks the adapter for a fresh row with no convertView, so it shows the adapter's current data
	 * even when the ListView has not laid that row out.
	 */
	private View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Passes the commands the screens sent with startService to the service. */
	public static void deliverCommands(Application app, android.app.Service service) {
		Intent cmd;
		// Drains Robolectric's queue of started services in order; intents without an action leave
		// the queue but are not delivered, and the startId is always 1.
		while ((cmd = shadowOf(app).getNextStartedService()) != null) {
			if (cmd.getAction() != null) {
				service.onStartCommand(cmd, 0, 1);
			}
		}
	}

	/** Runs the main looper until the condition holds (15 s at the most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			// The deadline is checked before each idle, so a condition that never holds fails the
			// test with "timed out" instead of looping; the 20 ms sleep lets download threads
			// progress between polls.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private int stateOf(int id) {
		// The tests read 1 here after a finish, 6 after a pause or a failed fetch, and 2 after a
		// cancel.
		return new GameDB(app).isExsitTrack(id);
	}

	private DownloadActivity openManager(Intent from) {
		return Robolectric.buildActivity(DownloadActivity.class, from).setup().get();
	}

	@Test
	public void listShowsBundledGamesWithIconNameSizeState() throws Exception {
		ListView list = (ListView) openList().findViewById(R.id.gamelist_listview);
		// Three bundled games; the first row is the tank game, not yet downloaded, and its icon
		// must be requested from the server.
		assertEquals(3, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("坦克大战", text(first, R.id.gamelist_item_name));
		assertEquals("大小：0.06M", text(first, R.id.gamelist_item_size));
		assertEquals("未下载", text(first, R.id.gamelist_item_state));
		assertEquals("下载", text(first, R.id.gamelist_item_btn));
		assertNotNull(server.await("/EasyPlay/pic1.5/icon_tank.png", 15000));
	}

	@Test
	public void listPrefersTheCacheFile() {
		// A one-game JSON cache written before the list opens; the list then shows only that game,
		// so the cache replaces the bundled three instead of adding to them.
		GamesCacheUtils.writetoFile(app, "[{\"appName\":\"缓存游戏\",\"description\":\"d\",\"downloadNum\":1,"
				+ "\"typeName\":\"益智\",\"downloadUrl\":\"http://downloads.example/games/fruit.apk\",\"icon\":\"icon_fruit.png\","
				+ "\"icon4Famous\":\"icon_fruit.png\",\"id\":9,\"packageName\":\"p.q\",\"size\":\"1\",\"version\":\"1\","
				+ "\"uploadTime\":0,\"pics\":[]}]", GameListActivity.CACHE_FILE);
		ListView list = (ListView) openList().findViewById(R.id.gamelist_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("缓存游戏", text(row(list, 0), R.id.gamelist_item_name));
	}

	@Test
	public void detailShowsGameAndDownloadNowQueuesIt() throws Exception {
		// Robolectric calls onServiceDisconnected on unbind by default; a device does not, and the
		// check below depends on the device behaviour.
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on a device
		// an earlier list closes after this one has opened: this one keeps the service
		org.robolectric.android.controller.ActivityController<GameListActivity> earlier =
				Robolectric.buildActivity(GameListActivity.class).setup();
		GameListActivity listActivity = openList();
		// Destroying the earlier list unbinds it; the later list must still hold a working service
		// for the download below to start.
		earlier.pause().stop().destroy();
		ListView list = (ListView) listActivity.findViewById(R.id.gamelist_listview);
		list.performItemClick(row(list, 0), 0, 0);
		Intent detail = shadowOf(listActivity).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());

		GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
		assertEquals("坦克大战", text(activity.getWindow().getDecorView(), R.id.gameName));
		assertEquals("类别：射击", text(activity.getWindow().getDecorView(), R.id.tv_gametype));
		assertEquals("版本：1.0", text(activity.getWindow().getDecorView(), R.id.tv_gameversion));
		assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_gametime).startsWith("上传时间：2012-12-3"));
		assertEquals(2, ((android.widget.Gallery) activity.findViewById(R.id.gameimgs_gallery)).getAdapter().getCount());
		assertNotNull(server.await("/EasyPlay/pics/tank_1.png", 15000));

		// The download-now tap adds DB row 1100 with easy game id 501, requests the apk and ends
		// in state 1.
		activity.findViewById(R.id.game_downloadnow).performClick();
		assertEquals("<<坦克大战>>已添加到下载列表", ShadowToast.getTextOfLatestToast());
		assertEquals(501, new GameDB(app).queryById(1100).getEasyGameId());
		assertNotNull(server.await("/games/tank.apk", 5000));
		waitFor(() -> stateOf(1100) == 1);
	}

	@Test
	public void downloadShowsProgressPausesResumesAndFinishes() throws Exception {
		GameListActivity listActivity = openList();
		ListView list = (ListView) listActivity.findViewById(R.id.gamelist_listview);
		// The manager is opened from the intent the list's to-download button started, as a user
		// would reach it.
		listActivity.findViewById(R.id.gamelist_todownload).performClick();
		DownloadActivity manager = openManager(shadowOf(listActivity).getNextStartedActivity());
		row(list, 0).findViewById(R.id.gamelist_item_btn).performClick();
		manager.findViewById(R.id.downloading_btn).performClick();
		ListView rows = (ListView) manager.findViewById(R.id.download_listview);
		assertEquals(1, rows.getAdapter().getCount());
		// Waits for the manager row to show at least 1%; the regex rejects 0%, so a download that
		// has not moved does not pass.
		waitFor(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0), R.id.say).matches("[1-9]\\d*%"));
		assertTrue(text(row(list, 0), R.id.gamelist_item_state).matches("[1-9]\\d*%"));

		// Tapping a running row sends a pause command, which only acts once deliverCommands hands
		// it to the service.
		rows.performItemClick(rows.getChildAt(0), 0, 0); // pause
		deliverCommands(app, service);
		waitFor(() -> stateOf(1100) == 6);
		File file = new File(new GameDB(app).queryById(1100).getDownloadpath());
		long part = file.length();
		// The part must lie strictly between empty and the full apk, proving the pause stopped
		// mid-file; the first request carried no Range header.
		assertTrue(part + " of " + TANK_APK.length(), part > 0 && part < TANK_APK.length());
		assertTrue(server.received("/games/tank.apk").get(0).headers.get("Range") == null);

		rows.performItemClick(rows.getChildAt(0), 0, 0); // resume
		deliverCommands(app, service);
		waitFor(() -> stateOf(1100) == 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows.getChildCount()); // the finished row is gone at once: no long press can reach it
		// the engine resumes from the partial file's last byte on
		String range = server.received("/games/tank.apk").get(1).headers.get("Range");
		// Stripping non-digits turns, for example, "bytes=4096-" into 4096; the start may sit one
		// byte before the part's end, so part - 1 is accepted, and it must fall inside the file.
		long from = Long.parseLong(range.replaceAll("\\D", ""));
		assertTrue(range, range.matches("bytes=\\d+-") && from >= part - 1 && from < TANK_APK.length());
		// The resumed file must equal the source byte for byte, and the finish starts an
		// ACTION_VIEW install for that same file.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(TANK_APK.toPath()), Files.readAllBytes(file.toPath())));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(file.getAbsolutePath(), install.getData().getPath());

		manager.findViewById(R.id.downloaded_btn).performClick();
		assertEquals("坦克大战", text(rows.getAdapter().getView(0, null, rows), R.id.title));
	}

	@Test
	public void cancelStopsTheDownloadAndDropsTheFile() throws Exception {
		server.hold = true; // the downloads stall after their first 4 KB until released
		GameListActivity listActivity = openList();
		ListView list = (ListView) listActivity.findViewById(R.id.gamelist_listview);
		DownloadActivity manager = openManager(new Intent(app, DownloadActivity.class));
		// A second row, id 1102, with no download status set, so the manager lists it beside the
		// running one; it is the row cancelled later while positions shift.
		GameObject paused = new GameObject();
		paused.setId(1102);
		paused.setName("极速赛车");
		new GameDB(app).insert(paused);
		row(list, 1).findViewById(R.id.gamelist_item_btn).performClick();
		manager.findViewById(R.id.downloading_btn).performClick();
		ListView rows = (ListView) manager.findViewById(R.id.download_listview);
		// running (held after its first 4 KB, which the engine reports on its next 20th read only)
		waitFor(() -> rows.getChildCount() > 0
				&& ((com.privaria.project.browser.download.IMusicDownloadInterface) service.onBind(null)).getDownloadProgress(1101) > 0);
		// The long press opens the cancel dialog for the running row 1101 at position 0; the
		// positive button sends the cancel, delivered below.
		manager.onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		deliverCommands(app, service);
		// After the cancel: state 2, the partial file deleted, only the 1102 row left, and no
		// entry for 1101 in the running-download map.
		waitFor(() -> stateOf(1101) == 2);
		assertFalse(new File(new GameDB(app).queryById(1101).getDownloadpath()).exists());
		assertEquals(1, rows.getAdapter().getCount());
		assertNull(Common.myDowningHasMap.get(1101));
		shadowOf(Looper.getMainLooper()).idle();
		rows.performItemClick(rows.getChildAt(0), 0, 0); // the paused row left resumes: the cancel's broadcast is not its
		assertEquals("download_cmd_pause_resume_download", shadowOf(app).getNextStartedService().getAction());

		// a newer download finishes while the cancel dialog of the paused row below it is open
		row(list, 0).findViewById(R.id.gamelist_item_btn).performClick();
		manager.findViewById(R.id.downloading_btn).performClick();
		// Row 0 is the new 1100 download and row 1 the 1102 row; the dialog is opened for row 1
		// before the hold is lifted.
		waitFor(() -> rows.getChildCount() == 2);
		manager.onItemLongClick(rows, rows.getChildAt(1), 1, 1);
		server.hold = false;
		// 1100 finishes while the dialog is open and its row leaves the list, so 1102 moves to
		// position 0; confirming must still cancel 1102, giving state 2 and an empty list.
		waitFor(() -> stateOf(1100) == 1);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		deliverCommands(app, service);
		assertEquals(2, stateOf(1102));
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void missingFileLeavesTheRowPaused() throws Exception {
		GameObject go = new GameObject();
		go.setId(1105);
		go.setName("无此游戏");
		go.setUrl("http://downloads.example/games/none.apk");
		new GameDB(app).insert(go);
		((com.privaria.project.browser.download.IMusicDownloadInterface) service.onBind(null)).downloadTrack(1105, go.getUrl(), 0);
		assertNotNull(server.await("/games/none.apk", 5000));
		// A URL the server cannot serve ends in state 6, both in the running map and in the DB,
		// and no install screen is started.
		waitFor(() -> Common.myDowningHasMap.get(1105) != null && Common.myDowningHasMap.get(1105).status == 6);
		assertEquals(6, stateOf(1105));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void downloadedGameInstallsAndDeletes() throws Exception {
		// A three-byte file at the path the row below records as its download, with state 1, so
		// the manager's downloaded tab lists it.
		File apk = new File(Environment.getExternalStorageDirectory(), "1102");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(new byte[] {1, 2, 3});
		}
		GameObject go = new GameObject();
		go.setId(1102);
		go.setEasyGameId(503);
		go.setName("极速赛车");
		go.setDownloadstatus(1);
		go.setDownloadpath(apk.getAbsolutePath());
		new GameDB(app).insert(go);

		// The DOWNLOADSTATUSKEY extra opens the manager on its downloaded tab.
		DownloadActivity manager = openManager(new Intent(app, DownloadActivity.class)
				.putExtra(DownloadActivity.DOWNLOADSTATUSKEY, DownloadActivity.DOWNLODDEDFLAG));
		ListView rows = (ListView) manager.findViewById(R.id.download_listview);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("极速赛车", text(row, R.id.title));
		((Button) row.findViewById(R.id.install_btn)).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());

		((Button) row.findViewById(R.id.delete_btn)).performClick();
		// Confirming the delete removes the file, the DB row and the list row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apk.exists());
		assertNull(new GameDB(app).queryById(1102));
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void storedRowsKeepTheirEasyGameIdAndSizes() {
		GameObject go = new GameObject();
		go.setId(1100);
		go.setEasyGameId(501);
		new GameDB(app).insert(go);
		// 3L << 30 is 3,221,225,472 bytes, past Integer.MAX_VALUE, and 3L << 29 is half of it; the
		// row must show 3221225472 / 1048576 = 3072.00M and 50%, which only holds if the stored
		// sizes keep their long values.
		new GameDB(app).updateGameSizeById(1100, 3L << 30, 6, 3L << 29, null); // a 3 GB game, half loaded
		// Reads back through DownLoadDBControl's download table instead of GameDB, so this read
		// path must keep the easy game id too.
		GameObject read = (GameObject) new DownLoadDBControl(app).query("download", null).get(0);
		assertEquals(1100, read.getId());
		assertEquals(501, read.getEasyGameId());
		ListView rows = (ListView) openManager(new Intent(app, DownloadActivity.class)).findViewById(R.id.download_listview);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("3072.00M", text(row, R.id.size));
		assertEquals("50%", text(row, R.id.say));
	}
}
