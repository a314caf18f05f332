/*
 * Builds the "my games" list: installed non-system packages that also appear in the Application
 * list stored as JSON under "statcontent" in the "gamestat" prefs. Each match becomes a GameInfor
 * carrying its label, version and server id. getMyGameListByNet runs that build on a thread,
 * caches the result as JSON under "mygame" and signals success or failure. getMyGameList only
 * reads that cache, so it returns null until one build has succeeded. listGi is written by both
 * the worker thread and the caller's thread.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privaria.easyplay.bean.rom.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGameUtil {
	private Context mContext;
	private List<GameInfor> listGi;
	public final static int GET_MYGAME_SUCCESS = 100;
	public final static int GET_MYGAME_FAIL = 101;

	public MyGameUtil(Context context) {
		this.mContext = context;
	}

	/**
	 * An empty cache and a cached empty list "[]" both return null, so callers see only null or a
	 * non-empty list.
	 */
	public List<GameInfor> getMyGameList() {
		Gson gson = new Gson();
		String strMyGame = AppPreferencesUtil.getStringPref(mContext,"mygame", "");
		if (!strMyGame.equals("")) {
			listGi = gson.fromJson(strMyGame,new TypeToken<List<GameInfor>>() {}.getType());
			if (listGi != null && listGi.size() > 0) {
				return listGi;
			} 
		}
		return null;
	}

	public void getMyGameListByNet(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				listGi = createListfromLocal();
				// On failure the previous "mygame" cache is left as it was, so getMyGameList keeps
				// returning the old list.
				if (listGi == null || listGi.size() <= 0) {
					handler.sendEmptyMessage(GET_MYGAME_FAIL);
				} else {
					Gson gson = new Gson();
					String str = gson.toJson(listGi);
					AppPreferencesUtil.setStringPref(mContext, "mygame", str);
					handler.sendEmptyMessage(GET_MYGAME_SUCCESS);
				}
			}
		}.start();
	}

	public List<GameInfor> createListfromLocal() {
		Gson gson = new Gson();
		SharedPreferences prefs = mContext.getSharedPreferences("gamestat",Context.MODE_PRIVATE);
		String content = prefs.getString("statcontent", "");
		// Gson returns null for empty input, so a missing "statcontent" leads to the null return
		// below.
		List<Application> listData = gson.fromJson(content,new TypeToken<List<Application>>() {}.getType());
		if (listData != null && listData.size() > 0) {
			List<GameInfor> list = new ArrayList<GameInfor>();
			PackageManager pManager = mContext.getPackageManager();
			List<PackageInfo> paklist = pManager.getInstalledPackages(0);
			// Maps package name to server id. If two entries share a package name, the later id
			// wins.
			HashMap<String, Integer> hm = new HashMap<String, Integer>();
			for (Application app : listData) {
				hm.put(app.getPackageName(), app.getId());
			}

			for (int i = 0; i < paklist.size(); i++) {
				PackageInfo pak = paklist.get(i);
				// FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag; "<= 0"
				// keeps only non-system apps. One fixed package name is also excluded.
				if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
						&& !pak.packageName.equals("com.privaria.easyGame")
						&& hm.containsKey(pak.packageName)) {
					GameInfor info = new GameInfor();
					String strPackageName = pak.packageName;
					String strGameName = pManager.getApplicationLabel(pak.applicationInfo).toString();
					long code = pak.versionCode;
					String version = pak.versionName;

					info.SetGameName(strGameName);
					info.SetPackageName(strPackageName);
					info.SetGameVersion(version);
					info.SetGameVersionCode(code);

					info.SetGameID(hm.get(pak.packageName));
					list.add(info);
				}
			}
			// This list can be empty when no installed package matches. getMyGameListByNet treats
			// an empty list the same as null.
			return list;
		} else {
			return null;
		}
	}

}
