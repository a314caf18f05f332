package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;

import com.cyvitec.easygame.pay.net.MyException;
import com.cyvitec.easygame.pay.net.PayInfo;
import com.google.gson.Gson;

/**
 * The signed-in store user's pay data in UserPreferenceUtil, each refreshed from the pay server
 * in the background: the balance ("usermoney") and the games bought ("buylist", the server's
 * buy list as JSON). A failed refresh keeps the value stored before.
 */
public class UserCenterUtil {
	/** Sent to setUserMoney's handler once "usermoney" holds the new balance. */
	public static final int USER_MONEY_REFRESHED = 50;
	private Context mContext;

	public UserCenterUtil(Context context) {
		mContext = context;
	}

	public void setUserMoney(final Handler handler) {
		new Thread() {
			public void run() {
				try {
					double balance = PayInfo.refreshBalance(mContext, UserPreferenceUtil.getStringPref(mContext, "username", ""));
					// Stored as text, so 12.5 becomes "12.5" and readers must parse it back.
					UserPreferenceUtil.setStringPref(mContext, "usermoney", balance + "");
					// Sent from the worker thread; the handler's own looper decides where it is
					// handled.
					if (handler != null) {
						handler.sendEmptyMessage(USER_MONEY_REFRESHED);
					}
				} catch (MyException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void setUserBuyList() {
		new Thread() {
			public void run() {
				try {
					// Stored as Gson's JSON of the returned list; a null list is stored as "null".
					UserPreferenceUtil.setStringPref(mContext, "buylist",
							new Gson().toJson(PayInfo.getBuyList(mContext, UserPreferenceUtil.getStringPref(mContext, "username", ""))));
				} catch (MyException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
