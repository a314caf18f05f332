/*
 * Checks the counts that creating the IME service posts to a local stub server. The first creation
 * on fresh preferences should post one install count and one start count and set isFirstRunime;
 * the second creation only a start count. The posts finish off the test thread, so the test polls
 * the preferences and then the server, each up to about 5 s in 25 ms sleeps.
 */
package com.privaria.project.ime.statistic;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.privaria.project.ime.IME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpPostUtilsTest {
	@Test
	public void firstImeStartCountsTheInstallLaterOnesTheStart() throws Exception {
		StubServer server = StubServer.start();
		server.clear();
		// a fresh install: the preferences it keeps statically belong to an earlier test's application
		ReflectionHelpers.setStaticField(HttpPostUtils.class, "settings", null);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("systemsetting", 0);
		Robolectric.buildService(IME.class).create();
		// Waits for the flag so the second creation sees a store that is no longer a first run.
		for (int i = 0; i < 200 && !prefs.getBoolean("isFirstRunime", false); i++) {
			Thread.sleep(25);
		}
		Robolectric.buildService(IME.class).create();
		// If time runs out, the asserts below report how many requests did arrive.
		for (int i = 0; i < 200 && server.received("/startcount.php").size() < 2; i++) {
			Thread.sleep(25);
		}
		assertEquals(1, server.received("/installcount.php").size());
		assertEquals(2, server.received("/startcount.php").size());
		assertEquals("130013", server.received("/installcount.php").get(0).params.get("gameid"));
	}
}
