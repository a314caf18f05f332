/*
 * Fetches activity data from the EasyPlay service without blocking the calling thread. Each public
 * method starts its own thread, gets the service for the current Common.channelID, makes one call,
 * and reports back through the caller's Handler. The result travels in msg.obj, or msg.arg1 for
 * addSpecialActivity, under one of the codes below. For the four read methods, a null result or an
 * exception posts Comments.COMMENT_ERROR instead.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privaria.easyplay.bean.rom.Activity;
import com.privaria.easyplay.service.EasyPlayService;

import java.util.List;

public class Activites {

	/**
	 * msg.what codes, one per method. Failures share Comments.COMMENT_ERROR (1000), so a handler
	 * serving both this class and Comments sees one error code for either.
	 */
	public static final int ACTIVITY_MINE = 801;
	public static final int ACTIVITY_OPEN = 802;
	public static final int ACTIVITY_CLOSE = 803;
	public static final int ACTIVITY_BYID = 804;

	public static final int ADDSPECIAL_ACTIVITY_RESULT = 806;

	private Context mContext;

	public Activites(Context context) {
		this.mContext = context;
	}

	/**
	 * Posts ACTIVITY_MINE with a List<Activity>, or Comments.COMMENT_ERROR when the service
	 * returns null or throws.
	 */
	public void getMyActivityByUserName(final String userName,
			final Handler handler, final int start, final int len) {
		// Each call gets a new thread, so two quick calls run at the same time and their replies
		// may reach the handler in either order.
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Activity> myactivity = eps.getUserAttendActivities(
							start, len, userName);
					// Only a null list counts as failure; an empty list is still posted as
					// ACTIVITY_MINE.
					if (myactivity != null) {
						Message msg = Message.obtain();
						msg.what = ACTIVITY_MINE;
						msg.obj = myactivity;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(Comments.COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(Comments.COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Pages through open activities: start and len go to getOpenActivities unchanged, and the page
	 * is posted as ACTIVITY_OPEN.
	 */
	public void getActivity_ing(final Handler handler, final int start,
			final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Activity> activity_ing = eps.getOpenActivities(start,
							len);
					if (activity_ing != null) {
						Message msg = Message.obtain();
						msg.what = ACTIVITY_OPEN;
						msg.obj = activity_ing;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(Comments.COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(Comments.COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Same flow as getActivity_ing, but it asks for closed activities and posts them under
	 * ACTIVITY_CLOSE.
	 */
	public void getActivity_ed(final Handler handler, final int start,
			final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Activity> activity_ed = eps.getClosedActivities(start,
							len);
					if (activity_ed != null) {
						Message msg = Message.obtain();
						msg.what = ACTIVITY_CLOSE;
						msg.obj = activity_ed;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(Comments.COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(Comments.COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Posts the single Activity for id as ACTIVITY_BYID, or COMMENT_ERROR when none is returned or
	 * the call throws.
	 */
	public void getActivityById(final int id, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					Activity activity = eps.getActivity(id);
					if (activity != null) {
						Message msg = Message.obtain();
						msg.what = ACTIVITY_BYID;
						msg.obj = activity;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(Comments.COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(Comments.COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Unlike the other methods, this one replies only on success. The service's int result travels
	 * in msg.arg1; on -1 or an exception no message is posted, so a caller must not wait for one.
	 */
	public void addSpecialActivity(final String userName, final String tel,
			final int activityId, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					int result = eps.addSpecialActivity(userName, tel,
							activityId);
					// Only -1 is screened out. Any other result, including 0 or other negative
					// values, is posted as it is.
					if (result != -1) {
						Message msg = Message.obtain();
						msg.what = ADDSPECIAL_ACTIVITY_RESULT;
						msg.arg1 = result;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
