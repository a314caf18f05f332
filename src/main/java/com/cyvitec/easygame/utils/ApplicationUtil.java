/*
 * Loads one Application by id on a background thread and posts it to the handler under the what
 * code the caller chooses. A null result or an exception posts nothing.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.service.EasyPlayService;

public class ApplicationUtil {

	public static final int APPLICATION = 604;

	public static final int GET_APPLICATION_SUCCESS = 608;

	private Context mContext;

	public ApplicationUtil(Context context) {

		this.mContext = context;
	}

	/**
	 * The caller's what is copied into the message unchanged, so lookups running at the same time
	 * can be told apart by passing different codes.
	 */
	public void getApplicationById(final Integer appId, final Handler handler, final int what) {

		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService.getEasyPlayService(Common.channelID);
					Application app = eps.getApplication(appId);
					if (app != null) {
						Message msg = Message.obtain();
						msg.what = what;
						msg.obj = app;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
