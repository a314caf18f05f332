package com.cyvitec.easygame.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.easygame.activity.PersonalActivity;
import com.privaria.easyplay.bean.ActivityNotification;

/**
 * The store's notifications: one per id, with the store's icon, opening the given screen when
 * touched. A pushed store message shows under id 1015 and opens the personal screen.
 */
public class NotificationMgr {
	private Context mContext;
	private NotificationManager mManager;

	public NotificationMgr(Context context) {
		mContext = context;
		mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(String title, String text, Class<?> activity, int id) {
		// The id is also the PendingIntent's request code, so each id keeps its own intent instead
		// of sharing one.
		PendingIntent intent = PendingIntent.getActivity(mContext, id, new Intent(mContext, activity),
				PendingIntent.FLAG_IMMUTABLE);
		// notify with an id already shown replaces that notification.
		mManager.notify(id, new Notification.Builder(mContext)
				.setSmallIcon(MyApplication.getNewId("drawable", "easygame_icon")).setContentTitle(title)
				.setContentText(text).setContentIntent(intent).setAutoCancel(true).build());
	}

	public void hideNotification(int id) {
		mManager.cancel(id);
	}

	public void showNotificationMsg(ActivityNotification msg) {
		// Every pushed message replaces the last, as all share id 1015.
		showNotification(mContext.getString(MyApplication.getNewId("string", "easygame_app_name")),
				msg.getNoticeContent(), PersonalActivity.class, 1015);
	}
}
