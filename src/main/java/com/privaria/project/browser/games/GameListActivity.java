package com.privaria.project.browser.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.easyplay.bean.rom.Application;
import com.privaria.project.browser.games.adapter.GamesListViewAdapter;
import com.privaria.project.browser.games.download.DownloadActivity;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.foxdownload.utils.GamesCacheUtils;

import java.util.HashMap;
import java.util.List;

/**
 * A game category's list (GamesListViewAdapter), started from the game grid with the extras
 * "typePos" and "game". The famous games, the one category with a list here, come from the cache
 * file, else the bundled R.raw.browser_gamecache. The static maps hold each row's download
 * progress and run status by row position (download id % 100); "status_change" broadcasts keep
 * them current. The button above the list opens the download manager.
 */
public class GameListActivity extends BaseActivity {

	public static boolean isFamous;
	public static int typePos;
	public static HashMap<Integer, Integer> myProgresses = new HashMap<Integer, Integer>();
	public static HashMap<Integer, Integer> runStatus = new HashMap<Integer, Integer>();

	private GamesListViewAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String pkg = getPackageName();
		setContentView(ApplicationUtils.getResId("layout", "browser_gamelist_activity", pkg));
		isFamous = true;
		typePos = getIntent().getIntExtra("typePos", 0);
		myProgresses.clear();
		runStatus.clear();

		String json = GamesCacheUtils.readFile(this, "browser_gamecache.json");
		if (json == null || json.trim().length() == 0) {
			json = GamesCacheUtils.readStream(getResources().openRawResource(
					ApplicationUtils.getResId("raw", "browser_gamecache", pkg)));
		}
		List<Application> games = GamesCacheUtils.parseJson(json);
		ListView list = (ListView) findViewById(ApplicationUtils.getResId("id", "browser_gamelist_listview", pkg));
		TextView empty = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_gamelist_empty", pkg));
		empty.setText(ApplicationUtils.getResId("string", "noGameList", pkg));
		list.setEmptyView(empty);
		mAdapter = new GamesListViewAdapter(this, games, null);
		list.setAdapter(mAdapter);
		findViewById(ApplicationUtils.getResId("id", "browser_gamelist_todownload", pkg)).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(GameListActivity.this, DownloadActivity.class));
					}
				});
		registerReceiver(mStatusReceiver, new IntentFilter("status_change"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mStatusReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int position = intent.getIntExtra("track_id", -1) % 100;
			int status = intent.getIntExtra("download_status", 3);
			if (status == 1 || status == 2) {
				runStatus.remove(position);
				myProgresses.put(position, status == 1 ? 100 : 0);
			} else {
				runStatus.put(position, status);
				myProgresses.put(position, intent.getIntExtra("download_percent", 0));
			}
			mAdapter.notifyDataSetChanged();
		}
	};
}
