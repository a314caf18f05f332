/*
 * Checks the user's installed games against the service for newer versions. getData reads the
 * local game list through MyGameUtil on the calling thread and, only if that list is non-empty,
 * passes it to getUpdateApp. getUpdateApp's worker thread turns each game into an Application with
 * package name, version and version code, sends the batch to checkUpdate, and posts the updatable
 * ones as GET_VERSION_SUCCESS.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.service.EasyPlayService;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtil {

	public static final int GET_VERSION_SUCCESS = 1024;

	private Context mContext;

	private MyGameUtil mgu;

	private List<GameInfor> listGi;

	public AppUpdateUtil(Context context) {
		this.mContext = context;
		mgu = new MyGameUtil(mContext);
	}

	public void getData(Handler handler) {

		listGi = mgu.getMyGameList();

		if (listGi != null && listGi.size() > 0) {
			getUpdateApp(listGi, handler);
		}
	}

	/**
	 * get the update application by the packagename, version, versioncode.
	 * 
	 */
	public void getUpdateApp(final List<GameInfor> listData, final Handler handler) {
		new Thread() {
			@Override
			public void run() {

				List<Application> apps = new ArrayList<Application>();

				String pkgName;
				String version;
				long code;

				for (GameInfor gi : listData) {

					pkgName = gi.GetPackageName();
					version = gi.GetGameVersion();
					code = gi.GetGameVersionCode();

					Application app = new Application();

					app.setPackageName(pkgName);
					app.setVersion(version);
					app.setVersionCode(code);

					apps.add(app);
				}

				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Application> listApp = eps.checkUpdate(apps);
					// Nothing is posted when the service returns null or an empty list, or when
					// anything throws, so the handler only ever hears of success.
					if (listApp != null && listApp.size() > 0) {

						List<Application> list = new ArrayList<Application>();
						// Only entries with a download URL are kept. For example, 3 returned apps
						// with one null URL give a 2-item list; if every URL is null, an empty
						// list is still posted.
						for (Application tmpApp : listApp) {
							if (tmpApp.getDownloadUrl() != null)
								list.add(tmpApp);
						}

						Message msg = new Message();
						msg.what = GET_VERSION_SUCCESS;
						msg.obj = list;
						handler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
