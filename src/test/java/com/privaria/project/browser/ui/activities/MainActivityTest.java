/*
 * Drives the whole browser activity under Robolectric against a local stub server that records
 * each request. It covers typed addresses, the home tile grid read from the links XML, the
 * add-site screen, the window switcher, night mode, menu screens, and the update and count
 * requests. setUp starts and clears the server and resets two static preference holders, so each
 * test starts from its own application. Other test classes also use the public static helpers
 * open, fromMenu and loaded. Work the browser does off the main thread is awaited with waitFor,
 * which keeps idling the main looper until a condition holds or ten seconds pass.
 */
package com.privaria.project.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.browser.games.download.DownloadActivity;
import com.privaria.project.browser.ui.view.NewPageView;
import com.privaria.project.browser.ui.view.WindowDialog;
import com.privaria.project.browser.utils.HttpPostUtils;
import com.privaria.project.browser.xml.DeviceSaxParserFactory;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.gamecenter.LoginActivity;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The browser: open a URL or search, home link tiles, add sites, windows, night mode, update and counts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Shared across tests but cleared in setUp, so received and await see only this test's
	 * requests.
	 */
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		app = RuntimeEnvironment.getApplication();
		// the preferences these keep from their first use belong to this test's application
		ReflectionHelpers.setStaticField(HttpPostUtils.class, "settings", null);
		ReflectionHelpers.setStaticField(NewPageView.class, "settings", null);
	}

	/** Starts the browser as the intent does (the XML parser as on a device). */
	public static MainActivity open(Intent intent) {
		// The system property must be set before setup, because the browser parses its XML while
		// it starts.
		DeviceSaxParserFactory.install();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Picks the browser menu's item and starts the screen it opened, which must be of the given type. */
	public static <T extends Activity> T fromMenu(MainActivity browser, int item, Class<T> type) {
		// The started component is asserted before the activity is built, so a wrong menu index
		// fails here rather than with a cast error.
		shadowOf(browser).clickMenuItem(item);
		Intent next = shadowOf(browser).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The URL the browser's current window loaded last. */
	public static String loaded(MainActivity browser) {
		// Null while the window has loaded nothing.
		return shadowOf(browser.getmCurrentWebView()).getLastLoadedUrl();
	}

	/**
	 * Polls for up to 10 s. Each round runs tasks posted to the main looper, then sleeps 20 ms so
	 * background threads such as network fetches can progress. Past the deadline it fails with
	 * "timed out".
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Lets view animations run to their end. */
	static void animate() {
		// Advances the main looper's clock by two seconds and runs every delayed task due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
	}

	private static GridView tiles(MainActivity browser) {
		GridView grid = (GridView) browser.findViewById(R.id.browser_myGrid);
		// populateItems turns the adapter's items into child views that getChildAt can reach; call
		// it again after the data changes.
		shadowOf(grid).populateItems();
		return grid;
	}

	private static String title(GridView grid, int pos) {
		return ((TextView) grid.getChildAt(pos).findViewById(R.id.browser_tvTitle)).getText().toString();
	}

	private static void tap(AdapterView<?> view, int pos) {
		// Passes pos as both position and id; animate lets any transition started by the tap
		// finish.
		view.performItemClick(view.getChildAt(pos), pos, pos);
		animate();
	}

	@Test
	public void typedTextOpensAsUrlOrSearch() {
		MainActivity browser = open(new Intent());
		EditText url = (EditText) browser.findViewById(R.id.browser_url);
		url.setText("");
		browser.findViewById(R.id.browser_go).performClick();
		assertEquals(null, loaded(browser));
		url.setText("news.example");
		browser.findViewById(R.id.browser_go).performClick();
		assertEquals("http://news.example", loaded(browser));
		url.setText("天气");
		browser.findViewById(R.id.browser_go).performClick();
		assertEquals("http://www.baidu.com/s?wd=天气", loaded(browser));
		assertEquals("http://www.baidu.com/s?wd=天气", url.getText().toString());
	}

	@Test
	public void homeTilesShowAndOpenThroughTheCountedLink() throws Exception {
		MainActivity browser = open(new Intent());
		GridView grid = tiles(browser);
		// The stock links file gives 24 link tiles plus the add tile at position 24.
		assertEquals(25, grid.getCount());
		assertEquals("百度", title(grid, 0));
		ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.browser_ivIcon);
		assertEquals(R.drawable.browser_bg_baidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
		tap(grid, 0);
		// The uuid comes from the start count request, because the tile opens a counted link that
		// embeds it and the expected URL must match exactly.
		String uuid = server.await("/startcount.php", 5000).params.get("uuid");
		assertEquals("http://stats.example/browerstat/login.php?gameid=com.privaria.project.ime_zn&vendor=1&uuid=" + uuid,
				loaded(browser));
		assertEquals(View.VISIBLE, browser.getmCurrentWebView().getVisibility());
	}

	@Test
	public void userTileIconComesFromTheServerAndALongPressDeletesIt() throws Exception {
		// Writes a links file into the app's files directory. It is copied from the stock asset
		// with a user link inserted before the add link, so the user tile lands at 24 and the add
		// tile moves to 25.
		File links = new File(app.getFilesDir(), "browser_links.xml");
		String xml = new String(java.nio.file.Files.readAllBytes(new File("src/main/assets/browser_links.xml").toPath()), "UTF-8");
		java.nio.file.Files.write(links.toPath(), xml.replace("<link>\n\t\t\t<str attri=\"id\">add<",
				"<link><str attri=\"id\">105</str><str attri=\"title\">知乎</str><str attri=\"img\">zhihu</str>"
						+ "<str attri=\"url\">http://www.zhihu.com</str></link>\n<link>\n<str attri=\"id\">add<").getBytes("UTF-8"));
		MainActivity browser = open(new Intent());
		GridView grid = tiles(browser);
		assertEquals("知乎", title(grid, 24));
		// The user tile's icon is fetched from the server by its img name; until an image is
		// saved, the tile shows the fallback drawable checked next.
		assertNotNull(server.await("/browser/linkicons/browser_bg_zhihu.png", 5000));
		ImageView icon = (ImageView) grid.getChildAt(24).findViewById(R.id.browser_ivIcon);
		assertEquals(R.drawable.browser_bg_fox, shadowOf(icon.getDrawable()).getCreatedFromResId());
		grid.setSelection(24); // shown, the tile asks once for the icon it cannot save (no sdcard), not on every redraw
		// Twenty animation rounds with 50 ms sleeps give about a second for redraws and for any
		// repeated request to show up.
		for (int i = 0; i < 20; i++, Thread.sleep(50)) animate();
		assertEquals(1, server.received("/browser_bg_zhihu.png").size());
		grid = tiles(browser);

		// The listener returns true for both tiles, so no tap follows the long press; a default
		// tile only gets a refusal message.
		assertTrue("taken: no tap follows", grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0));
		assertEquals("您不能删除默认链接！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(24), 24, 24));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你是否想删除此链接？", shadowOf(ask).getMessage());
		// Confirming deletes the user link. After idling, the grid is back to 25 with the add tile
		// at 24, and the links file no longer holds the title.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25, tiles(browser).getCount());
		assertEquals("添加", title(tiles(browser), 24));
		assertFalse(new String(java.nio.file.Files.readAllBytes(links.toPath()), "UTF-8").contains("知乎"));
	}

	@Test
	public void addTileOpensTheServersSitesAndAPickedOneBecomesATile() throws Exception {
		final MainActivity browser = open(new Intent());
		// Waits until the site list has been requested and also written to the files directory,
		// which the add screen reads.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new File(browser.getFilesDir(), "addlinklist.xml").exists() && server.received("/addlinklist.xml").size() > 0;
			}
		});
		Thread.sleep(300);
		// Tapping the add tile at 24 starts the site screen for a result with request code 4.
		tap(tiles(browser), 24);
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(browser).getNextStartedActivityForResult();
		assertEquals(4, next.requestCode);
		WebsiteActivity sites = Robolectric.buildActivity(WebsiteActivity.class, next.intent).setup().get();
		ListView categories = (ListView) sites.findViewById(R.id.listViewClass);
		shadowOf(categories).populateItems();
		// There are seven categories, and the first site is already a tile, so its add button is
		// INVISIBLE.
		assertEquals(7, categories.getCount());
		ListView web = (ListView) sites.findViewById(R.id.listViewWeb);
		shadowOf(web).populateItems();
		assertEquals("百度", ((TextView) web.getChildAt(0).findViewById(R.id.websiteItemName)).getText().toString());
		assertEquals("already a tile", View.INVISIBLE, web.getChildAt(0).findViewById(R.id.websiteButAdd).getVisibility());
		// Choosing category 5 swaps the site list, which must be repopulated before its rows are
		// read.
		categories.performItemClick(categories.getChildAt(5), 5, 5);
		assertEquals("女性频道", ((TextView) ((ViewGroup) categories.getChildAt(5)).getChildAt(0)).getText().toString());
		shadowOf(web).populateItems();
		assertEquals("美丽说", ((TextView) web.getChildAt(0).findViewById(R.id.websiteItemName)).getText().toString());
		// Clicking a site row finishes the screen. The browser is handed RESULT_CANCELED with no
		// data yet still shows the new tile, so the tile does not arrive through the result.
		web.getChildAt(1).performClick();
		assertTrue(sites.isFinishing());
		shadowOf(browser).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
		GridView grid = tiles(browser);
		// The picked site takes position 24 and the add tile moves to 25. A freshly opened browser
		// shows the same, read back from the links file.
		assertEquals(26, grid.getCount());
		assertEquals("H&M", title(grid, 24));
		assertEquals("添加", title(grid, 25));
		assertEquals("H&M", title(tiles(open(new Intent())), 24)); // as the links file keeps it
	}

	@Test
	public void addSitesBeforeTheListIsFetchedShowsTheEmptyCategories() {
		// With the cached site list deleted before start, the screen still lists its seven
		// categories but no sites.
		new File(app.getFilesDir(), "addlinklist.xml").delete();
		DeviceSaxParserFactory.install();
		WebsiteActivity sites = Robolectric.buildActivity(WebsiteActivity.class).setup().get();
		ListView categories = (ListView) sites.findViewById(R.id.listViewClass);
		shadowOf(categories).populateItems();
		assertEquals(7, categories.getCount());
		assertEquals("常用网站", ((TextView) ((ViewGroup) categories.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals(0, ((ListView) sites.findViewById(R.id.listViewWeb)).getCount());
	}

	private static String count(View button) {
		// The window button's second child holds the window count text.
		return ((TextView) ((ViewGroup) button).getChildAt(1)).getText().toString();
	}

	private static WindowDialog windows(MainActivity browser) {
		// Idling lets the dialog opened by the click show before it is fetched as the latest
		// dialog.
		browser.findViewById(R.id.browser_windows).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (WindowDialog) ShadowDialog.getLatestDialog();
	}

	private static void go(MainActivity browser, String url) {
		((EditText) browser.findViewById(R.id.browser_url)).setText(url);
		browser.findViewById(R.id.browser_go).performClick();
	}

	@Test
	public void windowsAddSwitchAndCloseButNotTheFirst() {
		MainActivity browser = open(new Intent());
		// Each go types into the address bar and presses go, which loads into the current window.
		go(browser, "a.example");
		assertEquals("1", count(browser.findViewById(R.id.browser_windows)));
		windows(browser).findViewById(R.id.browser_add).performClick();
		assertEquals("2", count(browser.findViewById(R.id.browser_windows)));
		// A new window opens on the home page, which is child 0 of the flipper.
		assertEquals("a new window shows the home page", 0, browser.getmViewFlipper().getDisplayedChild());
		go(browser, "b.example");
		windows(browser).findViewById(R.id.browser_add).performClick();
		go(browser, "c.example");

		WindowDialog dialog = windows(browser);
		assertEquals("3", count(dialog.findViewById(R.id.browser_count)));
		AdapterView<?> flow = (AdapterView<?>) dialog.findViewById(R.id.browser_home_recommend);
		// The dialog lists windows in the order they were opened. Item 0 is the first window, and
		// picking it loads its page, sets the address bar and closes the dialog.
		flow.getOnItemClickListener().onItemClick(flow, null, 0, 0);
		assertEquals("http://a.example", loaded(browser));
		assertEquals("http://a.example", ((EditText) browser.findViewById(R.id.browser_url)).getText().toString());
		assertFalse(dialog.isShowing());

		dialog = windows(browser);
		flow = (AdapterView<?>) dialog.findViewById(R.id.browser_home_recommend);
		// The first window cannot be closed and only shows a toast. Long-pressing item 1 closes
		// the b.example window, so item 1 becomes c.example.
		flow.getOnItemLongClickListener().onItemLongClick(flow, new View(browser), 0, 0);
		assertEquals("不可删除", ShadowToast.getTextOfLatestToast());
		flow.getOnItemLongClickListener().onItemLongClick(flow, flow.getSelectedView(), 1, 1);
		animate();
		assertEquals("2", count(dialog.findViewById(R.id.browser_count)));
		assertEquals("2", count(browser.findViewById(R.id.browser_windows)));
		flow.getOnItemClickListener().onItemClick(flow, null, 1, 1);
		assertEquals("http://c.example", loaded(browser));
	}

	@Test
	public void nightModeGoesOnAndOffAndIsKept() {
		MainActivity browser = open(new Intent());
		// Menu item 1 toggles night mode: it attaches an overlay view held in Common.nightView and
		// stores the flag in default preferences.
		shadowOf(browser).clickMenuItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Common.nightView.isAttachedToWindow());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFERENCES_NIGHTFLAG", false));
		// Clearing both statics imitates a new process, so the reopened browser must rebuild the
		// overlay from the stored flag alone.
		Common.nightView = null; // a new start of the app
		Common.nightFlag = false;
		browser = open(new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Common.nightView.isAttachedToWindow());
		View overlay = Common.nightView;
		// Toggling again detaches that same overlay and stores false.
		shadowOf(browser).clickMenuItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(overlay.isAttachedToWindow());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFERENCES_NIGHTFLAG", true));
	}

	@Test
	public void menuOpensTheGameCenterLogin() {
		// Menu item 4 opens the game-center login, and item 5 opens the download manager.
		LoginActivity login = fromMenu(open(new Intent()), 4, LoginActivity.class);
		assertTrue(login.findViewById(R.id.browser_usercenter_login_btnLogin).isShown());
	}

	@Test
	public void menuOpensTheDownloadManagerOnItsDownloadingTab() {
		DownloadActivity manager = fromMenu(open(new Intent()), 5, DownloadActivity.class);
		assertTrue(manager.findViewById(R.id.browser_downloaded_btn).isShown());
		assertTrue(manager.findViewById(R.id.browser_download_listview).isShown());
	}

	@Test
	public void newerVersionOnTheServerIsOfferedAndStartsAreCounted() throws Exception {
		final MainActivity browser = open(new Intent());
		// A first start sends an install count carrying the app id and a start count; the version
		// check shows its update dialog once the check has been fetched.
		assertEquals("com.privaria.project.ime_zn", server.await("/installcount.php", 5000).params.get("gameid"));
		assertNotNull(server.await("/startcount.php", 5000));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && "有新的版本可以下载，是否下载？".equals(shadowOf(d).getMessage().toString());
			}
		});
		// Accepting the update loads the APK URL into the current window.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://files.example/browser/update/browser.apk", loaded(browser));

		// A second start is counted again, but the install count is not sent twice.
		server.clear();
		open(new Intent());
		assertNotNull(server.await("/startcount.php", 5000));
		assertEquals("counted once", 0, server.received("/installcount.php").size());
	}
}
