/*
 * Lists the built-in and downloaded skins in a grid and installs the one tapped. onCreate puts the
 * built-in entries in skinInfoList first, then scans SKINCACHE into skinInfoMap and appends those
 * entries. It then flags the entry at the index saved in the "skinset" preferences. A tap starts
 * SkinCopyTask, which copies and unzips the archive into SKIN_TARGETDIR off the UI thread. On
 * success it moves the isskin flag and saves the new index.
 */
package com.privaria.project.ime.skin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.privaria.project.ime.skin.adapter.SkinListImageAdapter;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkinActivity extends Activity {
	private List<SkinBean> skinInfoList = new ArrayList<SkinBean>();
	private Map<String, SkinBean> skinInfoMap = new HashMap<String, SkinBean>();

	public SkinListImageAdapter mAdapter;
	public static final int NOSDCARD = 101;
	private Button btn_skin;
	private Button btn_skin2;

	private Context mContext;

	public GridView mGriView;
	ProgressDialog skinProgress;

	/**
	 * This handler is created on the UI thread and passed to ZipUtils.copyFamousApktoSD, so that
	 * background copy code can show storage toasts. It handles code 102 (not enough space) and
	 * NOSDCARD.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 102:// 当存储空间不够时的提示
				Toast.makeText(SkinActivity.this, "存储卡空间不足", Toast.LENGTH_LONG)
						.show();
				break;
			case SkinActivity.NOSDCARD:
				Toast.makeText(SkinActivity.this, "没有装载存储卡", Toast.LENGTH_LONG)
						.show();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.skin);
		skinInfoList.clear();
		skinInfoMap.clear();
		// 添加默认的皮肤资源
		addDefaultSkin();

		// 读取外部的皮肤资源
		if (ZipUtils.checkSdcardAvailable()) {
			getFile(Common.SKINCACHE);
			mapValue2List(skinInfoMap);
		}

		// The saved value is an index into skinInfoList, whose order is defaults first, then
		// scanned skins. If scanned skins disappear the index can run past the end, so it falls
		// back to 0, and 0 is saved.
		int pos = getSkinValue(this);
		if (pos >= skinInfoList.size()) {
			pos = 0;
			writeskin(this, pos);
		}
		// Exactly one entry starts flagged as current. SkinCopyTask later moves this flag when a
		// skin is installed.
		skinInfoList.get(pos).isskin = true;

		mGriView = (GridView) findViewById(R.id.mySkinGrid);
		mAdapter = new SkinListImageAdapter(SkinActivity.this, skinInfoList);

		mGriView.setAdapter(mAdapter);

		mGriView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped position is compared with the saved index. When they match, only a
				// toast is shown and no task runs.
				if (position == getSkinValue(SkinActivity.this)) // 如果当前的皮肤就是你想安装的,直接跳过
					Toast.makeText(SkinActivity.this, "当前已是该皮肤", Toast.LENGTH_SHORT)
							.show();
				else
					new SkinCopyTask().execute(position);
			}

		});

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * 写入系统当前皮肤值
	 * 
	 * @param context
	 * @param skinvalue
	 */
	public static void writeskin(Context context, int skinvalue) {
		// The index is stored as an int under key "skin" in the private "skinset" preferences.
		// commit writes it synchronously before this method returns.
		SharedPreferences settings = context.getSharedPreferences(
				"skinset", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("skin", skinvalue);
		editor.commit();
	}

	/**
	 * 返回当前的皮肤值
	 * 
	 * @param context
	 * @return 当前皮肤值
	 */
	public static int getSkinValue(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"skinset", Context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved, which selects the first built-in skin.
		return settings.getInt("skin", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 100 ms after a pause, the app's own process is ended, but only if an install dialog has
		// been created and is not showing. Before any tap the dialog is null, so nothing happens.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (skinProgress != null && !skinProgress.isShowing()) {
					
					android.os.Process.killProcess(android.os.Process
							.myPid());
				}
			}
		}, 100);

	}

	/**
	 * 杀死第一个非输入法的后台进程,并返回它的pid,没有则返回0
	 * 
	 * @return 被杀死进程的pid
	 */
	public int killFirstBackgroundProcess() {
		// Goes through the running processes, skipping the one named
		// "com.privaria.project.ime_zn". It asks the system to kill the background processes of
		// the first other entry and returns that entry's pid. It returns 0 when no other entry
		// exists.
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<android.app.ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager
				.getRunningAppProcesses();
		for (android.app.ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
			// 获得package name
			String processName = appProcessInfo.processName;
			if(processName.equals("com.privaria.project.ime_zn")) 				
				continue;

			System.out.println("ApplicationInfo-->" + processName);

			// 杀死后台进程
			activityManager.killBackgroundProcesses(processName);
			System.out.println("Killed -->PID:" + appProcessInfo.pid
					+ "--ProcessName:" + processName);
			return appProcessInfo.pid;
		}
		return 0;
	}

	private void getFile(String path) {
		if (path == null)
			return;
		File file = new File(path);
		File[] fileArr = file.listFiles();
		if (fileArr != null && fileArr.length > 0) {
			for (File temp : fileArr) {
				// Subdirectories are searched recursively. Only files whose names start with
				// "foximeskin_" are parsed, and parse results of null are skipped. The archive is
				// named by its path under SKINCACHE, so one in a subfolder is found on install.
				if (temp.isDirectory())
					getFile(temp.getPath());
				else if (temp.getName().startsWith("foximeskin_")) {
					SkinBean mSkinbean = null;
					mSkinbean = ZipUtils.getStrAndParseSkinJson(temp.getAbsolutePath(),
							temp.getAbsolutePath().substring(Common.SKINCACHE.length()));
					// The map is keyed by skinName, so if two archives share a name, only the one
					// scanned last is kept.
					if (null != mSkinbean)
						skinInfoMap.put(mSkinbean.skinName, mSkinbean);
				}
			}
		}
	}

	/**
	 * Appends every map value after the built-in entries. Their order follows the map's iteration
	 * order, not the order the files were scanned.
	 */
	public void mapValue2List(Map<String, SkinBean> map) {
		// 得到map的所有类型的集合（key,value）
		Set<Map.Entry<String, SkinBean>> entrySet = map.entrySet();
		// 定义一个迭代器实现java.util包的Iterator类
		Iterator<Map.Entry<String, SkinBean>> iterator = entrySet
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SkinBean> entry = iterator
					.next();
			skinInfoList.add(entry.getValue());
		}
	}

	/**
	 * The length of this array sets the number of built-in skins. Index i pairs with the archive
	 * "skin" + i + ".zip".
	 */
	String[] skinName = { "默认皮肤", "尘封记忆", "粉色倾心", "迷幻圣诞", "恋日暖冬", "雪的印记" };

	/**
	 * 添加默认的皮肤,也就是没安装皮肤压缩包的情况下,用代码的图片资源作用皮肤
	 */
	public void addDefaultSkin() {

		for (int i = 0; i < skinName.length; i++) {
			SkinBean dSkinBean = new SkinBean();
			dSkinBean.imageRelativiePath = null;
			dSkinBean.skinName = skinName[i];
			dSkinBean.isskin = false;
			// For example, index 2 gets "skin2.zip". doInBackground copies that same name out and
			// then unzips it from SKINCACHE.
			dSkinBean.zipName = "skin" + i + ".zip";
			skinInfoList.add(dSkinBean);
		}
	}

	/**
	 * 皮肤复制,把皮肤压缩包解压到皮肤目录,并把所选皮肤保存到sharepreference里
	 */
	private class SkinCopyTask extends AsyncTask<Integer, Integer, Boolean> {
		/**
		 * pos carries the chosen index from doInBackground to onPostExecute.
		 */
		int pos = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created once and reused by later tasks. onPause also checks its state.
			if (skinProgress == null) {
				skinProgress = new ProgressDialog(SkinActivity.this);
				skinProgress.setTitle("皮肤设置");
				skinProgress.setMessage("皮肤安装中...");
				skinProgress
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			}
			if (skinProgress != null && !skinProgress.isShowing())
				skinProgress.show();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			pos = params[0];
			// Position 0 needs no files, so the task succeeds at once and only the flag and the
			// saved index change.
			if (pos == 0)
				return true;

			// Only built-in skins (pos < skinName.length) are copied out first; a failed copy
			// stops the task. Scanned skins are unzipped straight from SKINCACHE; a failed unzip
			// fails the task too.
			if (pos < skinName.length
					&& !ZipUtils.copyFamousApktoSD(SkinActivity.this,
							"skin" + pos + ".zip", handler)) {
				return false;
			}
			// For example, pos 3 unzips SKINCACHE + "skin3.zip" into SKIN_TARGETDIR.
			return ZipUtils.Unzip(Common.SKINCACHE
					+ skinInfoList.get(pos).zipName, Common.SKIN_TARGETDIR,
					SkinActivity.this);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (skinProgress != null && skinProgress.isShowing())
				skinProgress.dismiss();
			if (result) {
				// The old index is read from preferences before writeskin saves the new one. If
				// the save ran first, the previous entry would keep its flag and two skins would
				// show as current.
				skinInfoList.get(getSkinValue(SkinActivity.this)).isskin = false;
				skinInfoList.get(pos).isskin = true;
				mAdapter.notifyDataSetChanged();
				writeskin(SkinActivity.this, pos);
				Toast.makeText(SkinActivity.this, "已成功选择该皮肤",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
