/*
 * Re-arms the repeating PushService alarm when a broadcast arrives, but only if getAcceptPush is
 * true; Settings.getInstance receives the default shared preferences before that static check is
 * read.
 */
package com.privaria.project.hotwords.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.privaria.project.hotwords.utils.Constants;
import com.privaria.project.ime.bean.Settings;

public class BootReceiver extends BroadcastReceiver {
	PendingIntent pendingIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("hotwords", "---------------------------------boot!---------------------------------------");
		Log.d("hotwords", "alarms repeats in boot");
		Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(context));
		if (Settings.getAcceptPush()) {
			AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			Intent next = new Intent(context, PushService.class);
			// An equal intent with request code 0 and flags 0 is also built in
			// WordListViewActivity, so the alarm set here replaces that one rather than adding a
			// second.
			pendingIntent = PendingIntent.getService(context, 0, next, 0);
			// PUSH_INTERVAL is one day; the first check runs immediately after boot.
			alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Constants.PUSH_INTERVAL, pendingIntent);// 一天

			Log.d("hotwords", "alarms repeats in boot");
		}
	}
}
