/*
 * Checks the daily hot-word push: the boot broadcast or BootActivity sets a daily alarm for
 * PushService, and running the service that alarm would start requests GetHotKeyUpdateTime.php,
 * then notifies a word published today. boot captures the alarm's intent, and runAlarm starts a
 * fresh PushService with it, as the alarm firing would. Where a test asserts that a request or
 * notice did not happen, it sleeps briefly first, since the service works off the main thread.
 */
package com.privaria.project.hotwords.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import com.privaria.project.browser.ui.activities.MainActivityTest;
import com.privaria.project.hotwords.WordListViewActivityTest;

import stubserver.HotWordsApi;
import stubserver.StubServer;

/** The names keep the order: the day without a new word runs before a word of today is published. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		app = RuntimeEnvironment.getApplication();
		WordListViewActivityTest.wifi();
	}

	@Test
	public void dayWithoutNewWordShowsNothing() throws Exception {
		// With nothing published for today only the update-time check is made; 300 ms gives a
		// follow-up fetch or notice time to appear before asserting none did.
		runAlarm(boot());
		assertTrue(server.await("/GetHotKeyUpdateTime.php", 5000) != null);
		Thread.sleep(300);
		assertEquals(0, server.received("/hotkeydisplay.php").size());
		assertEquals(0, notifications().getAllNotifications().size());
	}

	@Test
	public void pushOnBootNotifiesTodaysWordOnceADay() throws Exception {
		// Start of today in UTC, in epoch seconds, used as the word's publish time.
		long today = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toEpochSecond();
		HotWordsApi.publish("冬至饺子", "冬至吃饺子的由来", "panda.png", "http://hotwords.example/detail/dongzhi.html", today);
		Intent alarm = boot();
		runAlarm(alarm);
		// Polls up to 200 × 25 ms, about five seconds, for the notice.
		for (int i = 0; i < 200 && notifications().getAllNotifications().isEmpty(); i++) {
			Thread.sleep(25);
		}
		Notification notice = notifications().getAllNotifications().get(0);
		assertEquals("冬至饺子", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The notice's tap intent opens the browser on the word's page.
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals("com.privaria.project.browser.ui.activities.MainActivity", tap.getComponent().getClassName());
		assertEquals("http://hotwords.example/detail/dongzhi.html", tap.getDataString());
		assertEquals("http://hotwords.example/detail/dongzhi.html", MainActivityTest.loaded(MainActivityTest.open(tap)));

		Thread.sleep(300); // the day is stored right after the notice
		// A second run the same day must not ask for the update time again, so the count stays 1
		// and no second notice appears.
		runAlarm(alarm);
		Thread.sleep(300);
		assertEquals("once a day", 1, server.received("/GetHotKeyUpdateTime.php").size());
		assertEquals(1, notifications().getAllNotifications().size());
	}

	@Test
	public void switchOffSetsNoAlarm() {
		// With the push setting off, boot sets no alarm.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("setting_isacceptpush_key", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNull(alarms().getNextScheduledAlarm());
	}

	@Test
	public void bootActivitySetsTheAlarmAndCloses() {
		// BootActivity sets the daily alarm and finishes at once.
		assertTrue(Robolectric.buildActivity(BootActivity.class).setup().get().isFinishing());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms().getNextScheduledAlarm().getIntervalMs());
	}

	/** Sends the boot broadcast; returns the Intent of the daily alarm it set. */
	private Intent boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling runs the receiver the broadcast queued.
		ShadowLooper.idleMainLooper();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void runAlarm(Intent intent) {
		// Each run builds a new service instance; startCommand passes flags 0 and startId 1.
		Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
