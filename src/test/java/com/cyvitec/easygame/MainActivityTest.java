/*
 * Runs the store's MainActivity under Robolectric against StubServer and checks what it shows and
 * which requests reach the server. Each test clears the server's request log first, builds
 * activities whose loads run in the background, then polls with waitFor until views fill. openHome
 * is shared with the detail, download and payment tests as their common way into the store.
 * install registers apps with the shadow PackageManager so the home sees them as installed.
 */
package com.cyvitec.easygame;

import static com.privaria.project.foxdownload.FamousGamesTest.text;
import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitec.easygame.utils.Activites;
import com.cyvitec.easygame.utils.AppPreferencesUtil;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The game store's home as the browser game grid's add tile opens it, against the stand-in EasyPlay server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Clearing the log makes received and await count only this test's requests.
		server.clear();
		app = RuntimeEnvironment.getApplication();
	}

	/** The store's home with its game lists loaded. */
	public static MainActivity openHome() throws Exception {
		// setup runs the activity through create, start and resume, which starts the list loads;
		// the wait for four games is the sign they finished.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView games = (ListView) home.findViewById(R.id.easygame_main_games);
		waitFor(() -> games.getCount() == 4);
		return home;
	}

	private void install(String pkg, String label, int versionCode, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// nonLocalizedLabel gives the app its display name without a string resource.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void homeShowsAdsAndGameListsAndFetchesAListAgainOnlyOnANewPageVersion() throws Exception {
		MainActivity home = openHome();
		ListView games = (ListView) home.findViewById(R.id.easygame_main_games);
		assertEquals("坦克大战", games.getItemAtPosition(0));
		assertEquals("三国策略", games.getItemAtPosition(2));
		LinearLayout ads = (LinearLayout) home.findViewById(R.id.easygame_main_ads);
		// Ads arrive separately from the game lists, so they need their own wait.
		waitFor(() -> ads.getChildCount() == 2);
		assertEquals("三国策略限时折扣", text(ads.getChildAt(1), R.id.easygame_ad_title));
		// assertNotNull fails if the ad's picture was not requested within 15 s.
		assertNotNull(server.await("/pic1.5/ad_kingdom.png", 15000));
		// the game behind an ad failing to load closes the loading dialog
		server.failing = "getApplication";
		// failing is reset in finally so that a timed-out wait cannot leave later steps and tests
		// with a refusing server.
		try {
			ads.getChildAt(1).performClick();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.failing = null;
		}
		// With the server answering again, the same ad opens the detail of game 504.
		ads.getChildAt(1).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(504, shadowOf(home).getNextStartedActivity().getLongExtra("appID", 0));

		// the paid list was kept at an older version: only it is fetched again, the rest show as kept
		AppPreferencesUtil.setIntPref(app, "paygame_version", 1);
		// Cleared again so the counts below cover only the second launch.
		server.clear();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Checked right after setup with no wait: the lists and ads kept from the first launch
		// show at once.
		assertEquals(4, ((ListView) again.findViewById(R.id.easygame_main_games)).getCount());
		assertEquals(2, ((LinearLayout) again.findViewById(R.id.easygame_main_ads)).getChildCount());
		// The one list fetched again is type 2, the paid list whose stored version was lowered.
		assertEquals("2", server.await("getAppsByFamousGameTypeId", 15000).params.get("typeId"));
		waitFor(() -> server.received("getPageVersion").size() == 4);
		// One page-version check per list arrives; the pause lets any late list or ad fetch land
		// before the exact counts are checked.
		Thread.sleep(300);
		assertEquals(1, server.received("getAppsByFamousGameTypeId").size());
		assertEquals(0, server.received("getShutterContent").size());
	}

	@Test
	public void joiningAnActivityIsRecordedAndListedInMyActivities() throws Exception {
		// A fresh name each run keeps joins already recorded on the server from counting for this
		// user.
		String user = "player" + System.nanoTime();
		UserPreferenceUtil.setStringPref(app, "username", user);
		List<Message> results = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// The message is copied because the looper recycles the original once
				// handleMessage returns.
				results.add(Message.obtain(msg));
			}
		};
		new Activites(app).addSpecialActivity(user, "13800000000", 2, handler);
		waitFor(() -> results.size() == 1);
		// arg1 of 1 marks the join to activity 2 as accepted.
		assertEquals(1, results.get(0).arg1);
		assertEquals("13800000000", server.await("addSpecialActivity", 1000).params.get("tel"));
		// a closed activity refuses the join
		new Activites(app).addSpecialActivity(user, "13800000000", 3, handler);
		waitFor(() -> results.size() == 2);
		assertEquals(Activites.ADDSPECIAL_ACTIVITY_RESULT, results.get(1).what);
		assertEquals(0, results.get(1).arg1);

		// Only the accepted join appears under My activities.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView mine = (ListView) home.findViewById(R.id.easygame_main_myactivities);
		waitFor(() -> mine.getAdapter() != null);
		assertEquals(1, mine.getCount());
		// getView with no recycled view builds the row so its text can be read without a layout
		// pass.
		View row = mine.getAdapter().getView(0, null, mine);
		assertEquals("《水果消消乐》", text(row, R.id.easygame_myactivity_appname));
		assertEquals("水果消消乐周末挑战", text(row, R.id.easygame_myactivity_activityintroduce));
		assertEquals("03.08~03.10", text(row, R.id.easygame_myactivity_validity));
		assertEquals("进行中", text(row, R.id.easygame_myactivity_states));
	}

	@Test
	public void myGamesShowTheInstalledStoreGamesAndOpenTheirDetail() throws Exception {
		install("com.gamevendor.example.tank", "坦克大战", 2, "1.1");
		// Only the store's tank game should appear in My games; the notes app is installed to show
		// other apps are left out.
		install("com.example.notes", "记事本", 1, "1.0");
		MainActivity home = openHome();
		GridView grid = (GridView) home.findViewById(R.id.easygame_main_mygames);
		waitFor(() -> grid.getCount() == 1);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("坦克大战", text(cell, R.id.easygame_mygame_item_tv));
		grid.performItemClick(cell, 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		// 501 is the tank game's id, passed with its package name to the detail.
		assertEquals(501, detail.getLongExtra("appID", 0));
		assertEquals("com.gamevendor.example.tank", detail.getStringExtra("packageName"));
	}

	@Test
	public void newerStoreVersionsOfInstalledGamesAreReported() throws Exception {
		install("com.gamevendor.example.tank", "坦克大战", 1, "1.0");
		// The tank game at 1.0 is behind the store's 1.1, while the racing game is not reported
		// yet is still sent for checking.
		install("com.gamevendor.example.racing", "极速赛车", 4, "1.2");
		MainActivity home = openHome();
		TextView update = (TextView) home.findViewById(R.id.easygame_main_update);
		waitFor(() -> update.getText().length() > 0);
		assertEquals("坦克大战 可更新到 1.1", update.getText().toString());
		assertTrue(server.received("checkUpdate").get(0).params.get("apps").contains("com.gamevendor.example.racing"));
	}

	/**
	 * The tall screen lets the lists lay out enough rows for getChildAt(1) and getChildAt(2) to
	 * exist.
	 */
	@Test
	@Config(qualifiers = "h1600dp")
	public void newsAndOpenActivitiesShowWithImagesAndARowJoinsTheActivity() throws Exception {
		String user = "player" + System.nanoTime();
		UserPreferenceUtil.setStringPref(app, "username", user);
		MainActivity home = openHome();
		ListView news = (ListView) home.findViewById(R.id.easygame_main_news);
		ListView activities = (ListView) home.findViewById(R.id.easygame_main_activities);
		waitFor(() -> news.getChildCount() > 0 && activities.getChildCount() > 1);
		assertEquals(3, news.getCount());
		assertEquals("坦克大战新版上线，新增两张地图", text(news.getChildAt(0), R.id.news_name));
		assertEquals("小编", text(news.getChildAt(0), R.id.news_user_name));
		assertEquals("坦克大战积分赛", text(activities.getChildAt(1), R.id.easygame_activity_name));
		ImageView newsImage = (ImageView) news.getChildAt(0).findViewById(R.id.news_icon);
		ImageView activityImage = (ImageView) activities.getChildAt(1).findViewById(R.id.easygame_activity_gameicon);
		// Images load after the rows, so the wait is for both to hold bitmaps.
		waitFor(() -> newsImage.getDrawable() instanceof BitmapDrawable && activityImage.getDrawable() instanceof BitmapDrawable);
		assertEquals("media.example", server.await("/pic1.5/act_tank.png", 1000).host);

		// joining the second open activity with a phone number, then again: the server refuses the second join
		for (String toast : new String[] { "报名成功", "报名失败" }) {
			// Both rounds click the same row, so the second round is a repeat join.
			activities.performItemClick(activities.getChildAt(2), 2, 0);
			Dialog join = ShadowDialog.getLatestDialog();
			((EditText) ((ViewGroup) join.findViewById(R.id.easygame_dialog_content)).getChildAt(0)).setText("13900000000");
			join.findViewById(R.id.easygame_dialog_positive).performClick();
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
		// The first join's request carries the activity id, the signed-in name and the phone
		// number.
		StubServer.Request request = server.received("addSpecialActivity").get(0);
		assertEquals("2", request.params.get("activityId"));
		assertEquals(user, request.params.get("userName"));
		assertEquals("13900000000", request.params.get("tel"));
	}
}
