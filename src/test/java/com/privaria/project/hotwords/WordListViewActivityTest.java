/*
 * Checks the hot-words list: the words bundled with the app, images and a fresh feed fetched from
 * the server, the cached feed that outlives the screen, the no-network toast, and the browser page
 * a tapped word opens. Screens load on the main looper and on network threads, so the tests poll
 * with waitFor and read rows through list, which idles the looper and lays the rows out first.
 * wifi is shared with other test classes that need the same active connection.
 */
package com.privaria.project.hotwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.browser.ui.activities.MainActivityTest;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WordListViewActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		wifi();
	}

	/** A device's Wi-Fi connection (Robolectric's default one has no type name). */
	public static void wifi() {
		// Connected and available Wi-Fi with subtype 0.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// mTypeName is written by reflection, after which getTypeName returns WIFI.
		ReflectionHelpers.setField(info, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void opensWithTheBundledWordsAndTheirImages() throws Exception {
		WordListViewActivity activity = open();
		// Three words ship with the app, and the first one's image is requested from the server.
		assertEquals("[春节, 放风筝, 新茶上市]", titles(activity).toString());
		assertNotNull(server.await("/HotKeysDisplay/upload/lantern.png", 5000));
		final ImageView image = (ImageView) list(activity).getChildAt(0).findViewById(R.id.hotword_img);
		// The image arrives asynchronously, so the test waits for its drawable instead of checking
		// once.
		assertTrue("the image shows", waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() != null;
			}
		}));
	}

	@Test
	public void refreshShowsAndCachesTheFeedElseTellsOfNoNetwork() throws Exception {
		final WordListViewActivity activity = open();
		activity.findViewById(R.id.btn_title_refresh).performClick();
		assertTrue(waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return titles(activity).contains("熊猫宝宝");
			}
		}));
		// The refresh sends hotkeylist 0 to hotkeydisplay.php.
		assertEquals("0", server.await("/hotkeydisplay.php", 1000).params.get("hotkeylist"));
		// A new screen shows the fetched word, so the feed was cached beyond the first activity.
		assertTrue(titles(open()).contains("熊猫宝宝"));

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the refresh must only toast and keep the cached words.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.btn_title_refresh).performClick();
		assertTrue(waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "网络连接错误".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		assertTrue("the cached words stay", titles(activity).contains("熊猫宝宝"));
	}

	@Test
	public void reloadFromTheLoadingStateShowsTheFeed() throws Exception {
		final WordListViewActivity activity = open();
		((ViewGroup) activity.findViewById(R.id.downloadStatusBox)).getChildAt(1).performClick();
		assertTrue(waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return titles(activity).contains("熊猫宝宝");
			}
		}));
	}

	@Test
	public void tappingAWordOpensItsPageInTheBrowser() {
		WordListViewActivity activity = open();
		ListView list = list(activity);
		// Row 1 is the kite word; its page URL goes in the intent data to the browser, which must
		// then load it.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.privaria.project.browser.ui.activities.MainActivity", next.getComponent().getClassName());
		assertEquals("http://hotwords.example/detail/fengzheng.html", next.getDataString());
		assertEquals("http://hotwords.example/detail/fengzheng.html", MainActivityTest.loaded(MainActivityTest.open(next)));
	}

	private static WordListViewActivity open() {
		return Robolectric.buildActivity(WordListViewActivity.class).setup().get();
	}

	private static ListView list(WordListViewActivity activity) {
		// Idling first applies adapter updates posted to the main looper; populateItems then lays
		// out the children so getChildAt finds rows.
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) activity.findViewById(R.id.hotwordList);
		shadowOf(list).populateItems();
		return list;
	}

	private static List<String> titles(WordListViewActivity activity) {
		ListView list = list(activity);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.add(((TextView) row.findViewById(R.id.hotword_title)).getText().toString());
		}
		return out;
	}

	static boolean waitFor(Callable<Boolean> done) throws Exception {
		// 200 rounds of idle plus 25 ms give about five seconds; it returns false instead of
		// failing, so callers wrap it in assertTrue.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return true;
			}
			Thread.sleep(25);
		}
		return false;
	}
}
