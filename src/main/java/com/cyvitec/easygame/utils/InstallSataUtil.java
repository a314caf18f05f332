package com.cyvitec.easygame.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Records, every hour while the download service runs, which of the store's games are installed
 * (the "mygame" list MyGameUtil reads), so games installed from downloads join my games.
 */
public class InstallSataUtil {
	private static final long PERIOD = 60 * 60 * 1000;
	/**
	 * Static, so a new instance's start cancels the timer of any earlier one.
	 */
	private static Timer timer;
	private Context mContext;

	public InstallSataUtil(Context context) {
		mContext = context;
	}

	public void startTimerRecord() {
		stopTimerRecord();
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				List<GameInfor> list = new MyGameUtil(mContext).createListfromLocal();
				// An empty or null list leaves the stored list as it was.
				if (list != null && list.size() > 0) {
					AppPreferencesUtil.setStringPref(mContext, "mygame", new Gson().toJson(list));
				}
			}
		}, PERIOD, PERIOD);
	}

	public void stopTimerRecord() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
