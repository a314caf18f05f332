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

import com.privaria.project.browser.ui.view.WindowDialog;
import com.privaria.project.browser.xml.DeviceSaxParserFactory;
import com.privaria.project.browser.utils.Common;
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

import stubserver.StubServer;

/** The browser: open a URL or search, home link tiles, add sites, windows, night mode, update and counts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		DeviceSaxParserFactory.install();
		server = StubServer.start();
		server.clear();
		app = RuntimeEnvironment.getApplication();
	}

	static MainActivity open(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** The URL the browser's current window loaded last. */
	public static String loaded(MainActivity browser) {
		return shadowOf(browser.getmCurrentWebView()).getLastLoadedUrl();
	}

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
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
	}

	private static GridView tiles(MainActivity browser) {
		GridView grid = (GridView) browser.findViewById(R.id.browser_myGrid);
		shadowOf(grid).populateItems();
		return grid;
	}

	private static String title(GridView grid, int pos) {
		return ((TextView) grid.getChildAt(pos).findViewById(R.id.browser_tvTitle)).getText().toString();
	}

	private static void tap(AdapterView<?> view, int pos) {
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
		assertEquals(25, grid.getCount());
		assertEquals("百度", title(grid, 0));
		ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.browser_ivIcon);
		assertEquals(R.drawable.browser_bg_baidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
		tap(grid, 0);
		String uuid = server.await("/startcount.php", 5000).params.get("uuid");
		assertEquals("http://stats.example/browerstat/login.php?gameid=com.privaria.project.ime_zn&vendor=1&uuid=" + uuid,
				loaded(browser));
		assertEquals(View.VISIBLE, browser.getmCurrentWebView().getVisibility());
	}
}
