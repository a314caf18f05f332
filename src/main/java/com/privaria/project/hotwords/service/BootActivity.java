package com.privaria.project.hotwords.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privaria.project.hotwords.utils.Constants;

/**
 * Sets up the daily push alarm as soon as it is created, then closes; it shows no layout.
 */
public class BootActivity extends Activity {

	PendingIntent pendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startPush();
		finish();
	}

	/**
	 * Same alarm as BootReceiver and WordListViewActivity, so calling it again replaces the
	 * existing schedule.
	 */
	public void startPush() {
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);

		Intent intent = new Intent(BootActivity.this, PushService.class);
		pendingIntent = PendingIntent.getService(BootActivity.this, 0, intent, 0);
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Constants.PUSH_INTERVAL, pendingIntent);// 一天

		Log.d("pushlog", "alarms repeats in boot");

	}
}
