/*
 * Checks how pushes sent through the stub server's send endpoint reach the client that
 * MultiDownloadService logs in. An ordinary notice posts notification 1015 with its text and
 * changes the personal screen's state line. The notice "201" instead turns the isonline preference
 * off and posts notification 1014. That notification's saved intent carries islogout, and a
 * personal screen opened from it shows the logged-in-elsewhere message. The order matters: the
 * client must have logged in and started receiving with its session before anything is pushed.
 */
package com.cyvitec.easygame.utils;

import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyvitec.easygame.activity.PersonalActivity;
import com.cyvitec.easygame.download.MultiDownloadService;
import com.privaria.project.ime_zn.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/** Store messages pushed through the stand-in push server to the download service's push client. */
@RunWith(RobolectricTestRunner.class)
public class HandleMsgCallBackTest {

	/**
	 * URL-encodes the message into the query, so the Chinese text and the JSON quotes arrive
	 * intact. Requiring 200 makes a rejected push fail here rather than later as a timed-out wait.
	 */
	private static void push(String message) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://easyplay.gamevendor.example/xmpp/send?message="
				+ URLEncoder.encode(message, "UTF-8")).openConnection();
		assertEquals(200, c.getResponseCode());
	}

	/**
	 * Reads the state label of the given screen; the test compares it with the expected Chinese
	 * messages.
	 */
	private static String state(PersonalActivity personal) {
		return ((TextView) personal.findViewById(R.id.easygame_personal_state)).getText().toString();
	}

	@Test
	public void aMessageShowsANotificationAnd201LogsTheUserOut() throws Exception {
		StubServer server = StubServer.start();
		server.clear();
		Application app = RuntimeEnvironment.getApplication();
		// Set to true beforehand so the assertFalse after the 201 push proves that push turned it
		// off.
		UserPreferenceUtil.setBooleanPref(app, "isonline", true);
		ServiceController<MultiDownloadService> service = Robolectric.buildService(MultiDownloadService.class).create();
		// Takes the session id from the parameters of the service's login request.
		String session = server.await("/xmpp/login", 5000).params.get("session");
		// Holds the pushes back until the client is polling the receive endpoint with that same
		// session.
		waitFor(() -> server.received("/xmpp/receive").stream().anyMatch(r -> session.equals(r.params.get("session"))));
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		// The shadow keeps posted notifications by id, so each push's result can be looked up by
		// number.
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

		push("{\"noticeContent\":\"坦克大战积分赛开始报名\"}");
		waitFor(() -> state(personal).equals("您有新消息"));
		assertEquals("坦克大战积分赛开始报名", shadowOf(notes.getNotification(1015)).getContentText());

		// A notice whose content is exactly "201" is handled as a logout, not shown as ordinary
		// news.
		push("{\"noticeContent\":\"201\"}");
		waitFor(() -> notes.getNotification(1014) != null);
		// The default passed is true, so this only passes if the preference was actually written
		// false.
		assertFalse(UserPreferenceUtil.getBooleanPref(app, "isonline", true));
		waitFor(() -> state(personal).equals("您的账号已在别处登录，请重新登录"));
		// The notification's pending intent is unwrapped to the Intent it would start; that Intent
		// is then used to open a fresh PersonalActivity.
		Intent open = shadowOf(notes.getNotification(1014).contentIntent).getSavedIntent();
		assertTrue(open.getBooleanExtra("islogout", false));
		assertEquals("您的账号已在别处登录，请重新登录",
				state(Robolectric.buildActivity(PersonalActivity.class, open).setup().get()));
		// Destroying the service ends the test with its push client shut down.
		service.destroy();
	}
}
