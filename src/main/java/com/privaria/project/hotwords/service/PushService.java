/*
 * Decides on each start whether to announce the newest hot word as a notification. If push is
 * accepted and isneednotice finds no notice recorded for today, a worker thread asks the server
 * for the latest update time. Only when that time falls on today does it fetch the newest hot
 * word, post a notification that opens its detail URL in the browser activity, and record today
 * via setnoticetime. isneednotice must run first because it sets currentDate, which isHaveNewWords
 * compares against.
 */
package com.privaria.project.hotwords.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.privaria.project.hotwords.model.HotWord;
import com.privaria.project.hotwords.utils.JsonUtils;
import com.privaria.project.ime.bean.Settings;
import com.privaria.project.ime.utils.APKUtils;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	private NotificationManager mNotificationManager;
	private Notification notification;
	private static final String ALLSYSTEMSETTING_PREFERENCES = "systemsetting";
	private String currentDate;
	/**
	 * Static so that the static setnoticetime can reach it; onStart loads it on first use.
	 */
	private static SharedPreferences settings;

	@Override
	public void onCreate() {
		Log.d("pushlog", "Service onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("pushlog", "Service onStart");
		super.onStart(intent, startId);
		if (settings == null) {
			settings = getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		}
		Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
		if (Settings.getAcceptPush() && isneednotice()) {
			new Thread(new Runnable() {
				public void run() {
					String newTime = JsonUtils.getjsonStr(
							Common.HOTWORDS_SERVER + "/HotKeysDisplay/upload/GetHotKeyUpdateTime.php", PushService.this, 1);
					if (isHaveNewWords(newTime)) {
						HotWord hotWord = JsonUtils.getNewestHotWord(
								Common.HOTWORDS_SERVER + "/HotKeysDisplay/upload/hotkeydisplay.php", PushService.this);
						if (hotWord != null) {
							mNotificationManager = (NotificationManager) PushService.this
									.getSystemService(NOTIFICATION_SERVICE);
							Intent notificationIntent = PushService.this.getBrowserIntent(PushService.this,
									hotWord.detailURL);
							// The detail URL is set as the intent's data, so the browser activity
							// receives it.
							notificationIntent.setData(Uri.parse(hotWord.detailURL));
							PendingIntent contentIntent = PendingIntent.getActivity(PushService.this, 0,
									notificationIntent, 0);
							notification = new Notification();
							notification.icon = R.drawable.notice_icon;
							notification.defaults = Notification.DEFAULT_ALL;
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							notification.setLatestEventInfo(PushService.this, hotWord.title, hotWord.brief, contentIntent);
							// The id is fixed at 0, so a new notice replaces one still shown;
							// FLAG_AUTO_CANCEL removes it once tapped.
							mNotificationManager.notify(0, notification);
							// Today is stored only after a notice is posted, so a start that found
							// nothing checks the server again later the same day.
							setnoticetime();
						}

					}
				}
			}).start();
		}
		// Runs right after starting the thread, without waiting for it to finish.
		PushService.this.stopSelf();
	}

	private boolean isneednotice() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		currentDate = formatter.format(curDate);
		// The null default never equals today, so with no stored date a notice is needed.
		if (currentDate.equals(settings.getString("hotwordsDate", null))) {
			return false;
		} else {
			return true;
		}
	}

	private boolean isHaveNewWords(String newWordTime) {
		boolean result = false;
		if (null != newWordTime && !"".equals(newWordTime.trim())) {
			try {
				// Keeps the text after the first double quote, minus its last character; with no
				// quote, indexOf gives -1 and the cut starts at 0. Blank input or a JSON error
				// leaves the result false.
				newWordTime = newWordTime.substring(newWordTime.indexOf("\"") + 1, newWordTime.length() - 1);
				JSONArray json = new JSONArray(newWordTime);
				JSONObject jsonobject = json.getJSONObject(0);
				newWordTime = jsonobject.getString("from_unixtime(promote_start_date+8*3600)");
				// Keeps 10 characters, the length of a yyyy-MM-dd string, so the value equals
				// currentDate only when it starts with today's date.
				newWordTime = newWordTime.substring(0, 10);

				if (newWordTime.equals(currentDate)) {
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	private static void setnoticetime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String today = formatter.format(curDate);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("hotwordsDate", today);
		editor.commit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("pushlog", "Service onBind");
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("pushlog", "Service onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		Log.d("pushlog", "Service onDestroy");
		super.onDestroy();
	}

	/**
	 * If the com.privaria.project.browser package is installed, targets its MainActivity as a
	 * launcher start; otherwise setClassName looks for a class of that name in the calling
	 * context's own package.
	 */
	public Intent getBrowserIntent(Context ctx, String url) {

		Intent intent = new Intent();
		if (APKUtils.isGameAppExist(ctx, "com.privaria.project.browser")) {
			String activityname = "com.privaria.project.browser.ui.activities.MainActivity";
			intent.setAction(android.content.Intent.ACTION_MAIN);
			intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);

			intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.privaria.project.browser", activityname));
		} else {
			intent.setClassName(ctx, "com.privaria.project.browser.ui.activities.MainActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

}
