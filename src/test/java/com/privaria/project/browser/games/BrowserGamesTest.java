/*
 * Tests the browser's game features against the stub server: the game grid on the browser's home,
 * the category list and its detail page, and the download manager with its downloading and
 * downloaded tabs. setUp mounts external storage and clears the static download map and the image
 * task list, which would otherwise carry over between tests. It also binds one DownloadService
 * instance, so commands the screens send with startService can be handed to it with
 * deliverCommands. Progress is checked through the GameDB row's status. In these tests 3 follows a
 * running download, 6 a pause, 1 a finished file and 2 a cancel, while stateOf reports -1 when the
 * row is gone.
 */
package com.privaria.project.browser.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.privaria.project.foxdownload.FamousGamesTest.deliverCommands;
import static com.privaria.project.foxdownload.FamousGamesTest.text;
import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.androidquery.util.AQUtility;
import com.privaria.project.browser.download.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.download.Utils;
import com.privaria.project.browser.games.download.DownloadActivity;
import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.ui.view.NewPageView;
import com.privaria.project.browser.utils.HttpPostUtils;
import com.privaria.project.browser.xml.DeviceSaxParserFactory;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.utils.GamesCacheUtils;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Browser games: the game grid on the browser's home, the category list and detail, the download manager. */
@RunWith(RobolectricTestRunner.class)
public class BrowserGamesTest {
	private Application app;
	private StubServer server;
	/**
	 * The one service instance bound in setUp; the screens' commands reach it only after
	 * deliverCommands.
	 */
	private DownloadService service;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		app = RuntimeEnvironment.getApplication();
		// Every test starts with a mounted card; the no-card test unmounts it on purpose.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Common.myDowningHasMap.clear();
		com.privaria.project.foxdownload.FamousGamesTest.ImageTasks.clear();
		AQUtility.setCacheDir(new File(app.getCacheDir(), "aquery"));
		// the browser's home binds the download service; commands sent with startService go to it
		service = Robolectric.buildService(DownloadService.class).create().get();
		// Any bindService for the DownloadService component receives this service's binder. Utils
		// therefore ends up with the same instance the tests pass to deliverCommands.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.onBind(null));
		Utils.bindToDownloadService(app);
		// The idle lets the bind's connection callback run, so Utils holds the service before any
		// test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int stateOf(int id) {
		GameObject row = new GameDB(app).queryById(id);
		// -1 is returned only when no row exists, which the delete checks rely on.
		return row == null ? -1 : row.getDownloadstatus();
	}

	/** A tap on a grid cell: its wave animation runs, then the tap takes effect. */
	private void tap(GridView grid, int position) {
		// The item's id is passed equal to its position.
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void gridDownloadsPausesResumesInstallsAndDeletesAFamousGame() throws Exception {
		ReflectionHelpers.setStaticField(HttpPostUtils.class, "settings", null);
		ReflectionHelpers.setStaticField(NewPageView.class, "settings", null);
		DeviceSaxParserFactory.install();
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) home.get().findViewById(R.id.browser_gridView1);
		// Three games and the add tile at position 3.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("坦克大战", text(grid.getChildAt(0), R.id.browser_game_name));
		// Waits up to 15 s for the grid's icon request and checks it was made to the
		// gamecdn.example host.
		assertEquals("gamecdn.example", server.await("/pic1.5/icon_tank.png", 15000).host);

		tap(grid, 3); // the add tile opens the game store
		assertEquals("com.cyvitec.easygame.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		tap(grid, 0); // download
		assertNotNull(server.await("/games/tank.apk", 5000));
		// Requires both the database status and progress above 0 in the shared map, so the pause
		// below stops a download that has really begun.
		waitFor(() -> stateOf(1100) == 3 && Common.myDowningHasMap.get(1100).progress > 0);
		tap(grid, 0); // pause
		deliverCommands(app, service);
		waitFor(() -> stateOf(1100) == 6);
		// Pausing and resuming the activity makes it read download state again. getView with a
		// null convert view then checks a newly built cell, not a reused one.
		home.pause().resume(); // the home shows the downloads' state again, on a fresh cell too
		View cell = grid.getAdapter().getView(0, null, grid);
		// The pattern accepts "37%" but rejects "0%", so some progress must have been kept at the
		// pause.
		assertTrue(text(cell, R.id.browser_process).matches("[1-9]\\d*%"));
		assertEquals(R.drawable.browser_onpause, shadowOf(cell.findViewById(R.id.browser_process).getBackground()).getCreatedFromResId());

		tap(grid, 0); // resume
		deliverCommands(app, service);
		waitFor(() -> stateOf(1100) == 1);
		File apk = new File(Environment.getExternalStorageDirectory(), "17VEEBrowser/download/1100");
		// A finished download must have exactly the size of the server's tank.apk file.
		assertEquals(new File("stubs/server/data/games/downloads.example/games/tank.apk").length(), apk.length());
		// Drains every started activity, so the next one read is the one started by the tap below.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// the engine opened the installer when the download finished
		}
		tap(grid, 0); // a finished game opens the installer on its file
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		// Confirming the long-press dialog must remove both the file and the database row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apk.exists());
		assertEquals(-1, stateOf(1100));
	}

	@Test
	public void categoryListOpensDetailWhoseDownloadNowQueuesTheGame() throws Exception {
		// A paused download of another category sits in the database while this list is shown. The
		// list still shows three rows, and the tank's button reads 下载.
		GameObject other = new GameObject(); // another category's paused download (category 40, tab 1, first game)
		other.setId(2100);
		other.setSize(100);
		other.setDownloadedsize(50);
		other.setDownloadstatus(6);
		new GameDB(app).insert(other);
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class,
				new Intent(app, GameListActivity.class).putExtra("typePos", 0)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.browser_gamelist_listview);
		assertEquals(3, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("坦克大战", text(first, R.id.browser_game_item_title));
		assertEquals("类别：射击", text(first, R.id.browser_game_type));
		assertEquals("下载", text(first, R.id.browser_game_item_download_btn));
		// The list asks the pics.gamestore.example host for the icon, while the detail page below
		// uses easyplay.example.
		assertEquals("pics.gamestore.example", server.await("/pictures/pic1.5/icon_tank.png", 15000).host);

		first.performClick();
		// The detail screen is opened with the exact intent the row click started.
		Intent detail = shadowOf(list).getNextStartedActivity();
		GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
		View page = activity.getWindow().getDecorView();
		assertEquals("坦克大战", text(page, R.id.browser_gameName));
		assertEquals("版本：1.0", text(page, R.id.browser_tv_gameversion));
		assertTrue(text(page, R.id.browser_tv_gametime).startsWith("上传时间：2012-12-3"));
		assertEquals(2, ((Gallery) activity.findViewById(R.id.browser_gameimgs_gallery)).getAdapter().getCount());
		assertNotNull(server.await("/EasyPlay/pics/tank_1.png", 15000));
		assertEquals("easyplay.example", server.await("/EasyPlay/pic1.5/icon_tank.png", 15000).host);

		activity.findViewById(R.id.browser_game_downloadnow).performClick();
		assertEquals("<<坦克大战>>已添加到下载列表", ShadowToast.getTextOfLatestToast());
		// Download now stores the store's game id 501 on the tank's row 1100.
		assertEquals(501, new GameDB(app).queryById(1100).getEasyGameId());
		assertNotNull(server.await("/games/tank.apk", 5000));
		// runStatus is a static map read here at key 0. The wait ends once it reports 3, and a
		// freshly built row then reads 暂停.
		waitFor(() -> GameListActivity.runStatus.get(0) != null && GameListActivity.runStatus.get(0) == 3);
		assertEquals("暂停", text(rows.getAdapter().getView(0, null, rows), R.id.browser_game_item_download_btn));
		shadowOf(app.getPackageManager()).addPackage("com.gamevendor.example.tank"); // installed, with no launcher
		activity.findViewById(R.id.browser_game_downloadnow).performClick(); // starts nothing, no crash
	}

	private void queue(int id, String name, String apk) {
		// The row gets only id, name and URL; the downloadTrack call then starts the download for
		// it.
		GameObject go = new GameObject();
		go.setId(id);
		go.setName(name);
		go.setUrl("http://downloads.example/games/" + apk);
		new GameDB(app).insert(go);
		Utils.downloadTrack(id, go.getUrl(), 502);
	}

	@Test
	public void downloadManagerPausesResumesCancelsInstallsAndDeletes() throws Exception {
		server.hold = true; // the downloads stall after their first 4 KB until the resume
		queue(1103, "坦克大战", "tank.apk");
		queue(1101, "水果消消乐", "fruit.apk");
		// A 3-byte file stands for an already finished game; row 1102 points at it with status 1.
		File apk = new File(Environment.getExternalStorageDirectory(), "racing.apk");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(new byte[] {1, 2, 3});
		}
		GameObject done = new GameObject();
		done.setId(1102);
		done.setName("极速赛车");
		done.setDownloadstatus(1);
		done.setDownloadpath(apk.getAbsolutePath());
		new GameDB(app).insert(done);
		// The manager is opened only once both queued downloads run; its list holds only the two
		// unfinished games, not 1102.
		waitFor(() -> stateOf(1101) == 3 && stateOf(1103) == 3);
		DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		ListView rows = (ListView) manager.findViewById(R.id.browser_download_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// Waits until both rows are laid out and each shows non-zero progress, so the clicks below
		// find running downloads.
		waitFor(() -> rows.getChildCount() == 2 && text(rows.getChildAt(0), R.id.browser_say).matches("[1-9]\\d*%")
				&& text(rows.getChildAt(1), R.id.browser_say).matches("[1-9]\\d*%"));
		assertEquals("水果消消乐", text(rows.getChildAt(0), R.id.browser_title));
		// A click on a running row pauses it; both clicks are sent before one deliverCommands.
		rows.performItemClick(rows.getChildAt(0), 0, 0); // pause both
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		deliverCommands(app, service);
		waitFor(() -> stateOf(1101) == 6 && stateOf(1103) == 6);
		// Position 1 is the tank, row 1103, since the fruit row comes first.
		manager.onItemLongClick(rows, rows.getChildAt(1), 1, 1); // cancel the paused tank
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		deliverCommands(app, service);
		waitFor(() -> stateOf(1103) == 2);
		// The row keeps its download path after the cancel, but the partial file there must be
		// gone.
		assertFalse(new File(new GameDB(app).queryById(1103).getDownloadpath()).exists());
		assertEquals(1, rows.getAdapter().getCount());

		server.hold = false;
		rows.performItemClick(rows.getChildAt(0), 0, 0); // resume
		deliverCommands(app, service);
		// The fruit file must have been requested twice, once stalled and once on resume, and end
		// with status 1.
		waitFor(() -> stateOf(1101) == 1 && server.received("/games/fruit.apk").size() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows.getChildCount()); // the finished row is gone at once: no long press can reach it
		while (shadowOf(app).getNextStartedActivity() != null) {
			// the engine opened the installer on the finished game
		}

		// Switches to the downloaded tab, where row 0 is the finished racing game 1102.
		manager.findViewById(R.id.browser_downloaded_btn).performClick();
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("极速赛车", text(row, R.id.browser_title));
		row.findViewById(R.id.browser_install_btn).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		// The installer intent carries the APK MIME type and the finished file's path.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		row.findViewById(R.id.browser_delete_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apk.exists());
		assertEquals(-1, stateOf(1102));
	}

	@Test
	public void longPressOnTheAddTileAfterElevenGamesDoesNothing() {
		StringBuilder json = new StringBuilder("[");
		// Builds 12 games with ids 600 to 611 and names 游戏0 to 游戏11 into the cached JSON the grid
		// reads.
		for (int i = 0; i < 12; i++) {
			json.append(i == 0 ? "{" : ",{").append("\"id\":" + (600 + i) + ",\"appName\":\"游戏" + i + "\",\"description\":\"\","
					+ "\"icon\":\"i.png\",\"icon4Famous\":\"i.png\",\"packageName\":\"p" + i + "\",\"downloadUrl\":\"u\"}");
		}
		GamesCacheUtils.writetoFile(app, json.append("]").toString(), "browser_gamecache.json");
		DownloadStatus twelfth = new DownloadStatus();
		twelfth.setStatus(3);
		Common.myDowningHasMap.put(1111, twelfth); // the twelfth game, not shown, is downloading
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		home.setContentView(new GamesActivity(home).initView());
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) home.findViewById(R.id.browser_gridView1);
		// Only eleven of the twelve games are shown, so position 11 is the add tile.
		assertEquals(12, grid.getAdapter().getCount()); // eleven games and the add tile
		// The listener reports the long press as handled, yet opens no dialog.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 11, 11));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A download paused before the app restarted; nearlyDone leaves only its last 100 bytes to fetch. */
	private void paused(int id, String name, String apk, boolean nearlyDone) throws Exception {
		File part = new File(Environment.getExternalStorageDirectory(), "17VEEBrowser/download/" + id);
		part.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(part)) {
			// A nearly done part is 65436 bytes, so 65536 − 65436 = 100 bytes remain to fetch;
			// otherwise the file is empty.
			out.write(new byte[nearlyDone ? 65436 : 0]);
		}
		GameObject go = new GameObject();
		go.setId(id);
		go.setName(name);
		go.setUrl("http://downloads.example/games/" + apk);
		// Only status 6 is set, so the row looks like a download paused in an earlier run.
		go.setDownloadstatus(6);
		new GameDB(app).insert(go);
	}

	@Test
	public void withoutACardNothingIsRecordedOrDownloaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		home.setContentView(new GamesActivity(home).initView());
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) home.findViewById(R.id.browser_gridView1);
		// With the card removed, a tap only shows the SD card toast.
		tap(grid, 0);
		assertEquals("SD卡不可用，无法下载安装", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(grid, 0); // the card is back: the tap downloads
		// After remounting, the same tap must reach the server for tank.apk.
		assertNotNull(server.await("/games/tank.apk", 5000));

		paused(1101, "水果消消乐", "fruit.apk", false);
		// Clearing earlier toasts lets the wait below end only on a toast raised by this resume.
		ShadowToast.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		ListView rows = (ListView) manager.findViewById(R.id.browser_download_listview);
		// With the card removed again, the resume reaches the service through deliverCommands, and
		// the service shows the toast.
		rows.performItemClick(rows.getChildAt(0), 0, 0); // resume it
		deliverCommands(app, service);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("SD卡不可用，无法下载安装", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadsFinishingWhileTheCancelDialogIsOpenLeaveTheRightRows() throws Exception {
		paused(1102, "极速赛车", "racing.apk", false);
		paused(1103, "坦克大战", "tank.apk", true);
		paused(1101, "水果消消乐", "fruit.apk", true);
		// Hands any command already waiting to the service before the manager opens.
		deliverCommands(app, service);
		DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		ListView rows = (ListView) manager.findViewById(R.id.browser_download_listview);
		// The rows appear in the order racing, tank, fruit are not assumed: the racing row is at
		// position 2.
		View racing = rows.getChildAt(2);
		// A press held for a second of looper time outlasts the long-press timeout, so the list's
		// long click fires before the release.
		MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, racing.getX() + 10, racing.getY() + 10, 0);
		rows.dispatchTouchEvent(touch); // a long press opens the cancel dialog, and does nothing else
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch.setAction(MotionEvent.ACTION_UP);
		rows.dispatchTouchEvent(touch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// The long press started no service, so it neither paused nor resumed anything.
		assertNull(shadowOf(app).getNextStartedService());

		// Each of these needs only its last 100 bytes, so both finish almost at once.
		rows.performItemClick(rows.getChildAt(0), 0, 0); // the other two resume and finish at once
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		deliverCommands(app, service);
		// Polls the service's own status for up to 15 s without idling the main looper. Both
		// finish messages therefore stay queued until the idle below.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
				&& (Utils.sDownloadService.getDownloadStatus(1101) != 1 || Utils.sDownloadService.getDownloadStatus(1103) != 1);) {
			Thread.sleep(20);
		}
		// A short extra pause for the last posts from the download threads.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle(); // both finishes arrive together
		// With both finishes handled at once, only the racing row stays, and the open dialog still
		// refers to it.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("极速赛车", ((GameObject) rows.getAdapter().getItem(0)).getName());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog cancels the racing row, leaving the list empty.
		assertEquals(0, rows.getAdapter().getCount());
	}
}
