/*
 * Receives push messages through MessageCallback and turns them into UI signals and system
 * notifications. handleMsg first pings the main handler with what 0. Notice content "201" then
 * posts a relogin notification that opens PersonalActivity with "islogout", sets the "isonline"
 * pref to false and sends 3 to the personal handler. Any other notice goes to NotificationMgr and
 * sends 4. Both Handlers are static, so every instance reports to whichever handlers were
 * registered last, and they stay null until set. getData fetches activity notifications on a
 * background thread, and getNewList stores them as JSON in the "sysinfo" prefs file.
 */
package com.cyvitec.easygame.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;

import com.google.gson.Gson;
import com.cyvitec.easygame.activity.PersonalActivity;
import com.privaria.easyplay.bean.ActivityNotification;
import com.privaria.easyplay.service.EasyPlayService;
import com.privaria.xmpp.MessageCallback;

import java.util.List;

public class HandleMsgCallBack implements MessageCallback{
	private static Handler personActivityHandler = null;
	private static Handler mainHandler = null;
	private Context mContext = null;
	private Class className;
	EasyPlayService infosService;
	private List<ActivityNotification> newList;
	private Gson gson; 
	private SharedPreferences sp;
	private SharedPreferences.Editor ed;
	
	public HandleMsgCallBack(Context context) {
		this.mContext = context;
		// Writes a global static on every construction. The value is the context's package plus
		// ".R", so package p gives "p.R".
		MyApplication.JAR_PACKAGE_NAME = mContext.getPackageName()+".R";
		sp = mContext.getSharedPreferences("sysinfo", Context.MODE_PRIVATE);
		// One editor is kept for the object's whole life, and getNewList clears and commits
		// through it.
		ed = sp.edit();
	}
	
	public static void setPersonActivityHandler(Handler handler) {
		HandleMsgCallBack.personActivityHandler = handler;
	}
	
	public static void setMainHandler(Handler handler) {
		HandleMsgCallBack.mainHandler = handler;
	}
	
	
	@Override
	public void handleMsg(ActivityNotification notification) {
		// The main handler is signalled for every message, before the content is inspected.
		if (mainHandler != null) {
			mainHandler.sendEmptyMessage(0);
		}
		// Code "201" is the forced-logout case. Only this branch touches the login state.
		if (notification.getNoticeContent().equals("201")) {	//用户被迫下线
			showNotificationPersonal();
			UserPreferenceUtil.setBooleanPref(mContext, "isonline", false);
			if (personActivityHandler != null) {
				personActivityHandler.sendEmptyMessage(3);
			}
		}else{
			NotificationMgr mgr=new NotificationMgr(mContext);
			mgr.showNotificationMsg(notification);
			// personActivityHandler can still be null here, because no screen may have registered
			// one. The resulting NullPointerException is caught and only printed, so the system
			// notification above is still shown.
			try {
				personActivityHandler.sendEmptyMessage(4);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	NotificationManager notificationManager;
	
	private void showNotificationPersonal() {
		// The notification is posted under fixed id 1014, so a repeated relogin notice replaces
		// the earlier one instead of stacking.
		notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence title = mContext.getResources().getText(MyApplication.getNewId("string", "easygame_app_name"));
		CharSequence text = mContext.getResources().getString(MyApplication.getNewId("string", "easygame_personal_relogin"));
		Intent notificationIntent = new Intent(mContext, PersonalActivity.class);
		notificationIntent.putExtra("islogout", true);
		// Request code 0 with FLAG_IMMUTABLE. The "islogout" extra is set on the intent before it
		// is wrapped here.
		PendingIntent contentItent = PendingIntent.getActivity(mContext, 0,  
		notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		Notification n=new Notification.Builder(mContext).setSmallIcon(MyApplication.getNewId("drawable", "easygame_icon")).setTicker(mContext.getResources().getString(MyApplication.getNewId("string", "easygame_personal_relogin"))).setWhen(System.currentTimeMillis())
				.setContentTitle(title).setContentText(text).setContentIntent(contentItent).build();
		// FLAG_ONGOING_EVENT stops the user from swiping the notice away, while FLAG_AUTO_CANCEL
		// removes it once tapped. The LED is blue, with an on-time of 5000 ms.
		n.flags |= Notification.FLAG_ONGOING_EVENT;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.defaults = Notification.DEFAULT_LIGHTS;
		n.ledARGB = Color.BLUE;  
		n.ledOnMS = 5000; //闪光时间，毫秒
		notificationManager.notify(1014, n);
	}
	
	@Override
	public void handleMsg(String value) {
		
	}
	public void setIntent(Class className) {
		this.className = className;
	}
	
	private void getData() {
		gson = new Gson();
		// Network work runs off the calling thread, using the username saved in "userstatus". Any
		// exception is only printed, and "sysinfo" is then left untouched.
		new Thread() {
			@Override
			public void run() {
				try {
					String userName = mContext.getSharedPreferences("userstatus",
							Context.MODE_PRIVATE).getString("username", null);
					infosService = EasyPlayService.getEasyPlayService(Common.channelID);
					newList = infosService.getActivityNotification(userName);
					getNewList();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Requires gson to have been created by getData first. ed.clear() wipes every key in the
	 * "sysinfo" file before the list is written back under the key "sysinfo", and commit() writes
	 * synchronously.
	 */
	public void getNewList() {
		String ssList = gson.toJson(newList);
		ed.clear();
		ed.putString("sysinfo", ssList); 
		ed.commit();
	}
	
	// 判断当前app是否在界面的最上边
	private boolean isTopActivity(String packageName) {
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single top task is examined, and an empty result falls through to false.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1); // 最近的一个应用程序
		if (tasksInfo.size() > 0) {
			// application package name
			if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
}
