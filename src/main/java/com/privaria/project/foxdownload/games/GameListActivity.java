/*
 * Builds the famous-games list from JSON and renders each row's state from three sources in order.
 * An installed package comes first, then the in-memory Common.myDowningHasMap entry, then the
 * GameDB row. The row button uses the same order to pick launch, pause, resume, install or a new
 * download. Rows re-render on every "status_change" broadcast and on resume. The receiver and the
 * download-service binding are set up in onCreate and released in onDestroy. Because download ids
 * come from list positions, a change in list order changes which game an id stands for.
 */
package com.privaria.project.foxdownload.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.OnlinePicture;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.foxdownload.DownloadService;
import com.privaria.project.foxdownload.GameDB;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.activity.DownloadActivity;
import com.privaria.project.foxdownload.utils.AppUtils;
import com.privaria.project.foxdownload.utils.Common;
import com.privaria.project.foxdownload.utils.Constants;
import com.privaria.project.foxdownload.utils.FileManipulation;
import com.privaria.project.foxdownload.utils.GamesCacheUtils;
import com.privaria.project.foxdownload.utils.Utils;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Famous games, opened from the candidate bar: the games of the cache file (else of the bundled
 * R.raw.browser_gamecache), each with icon, name, size and its download state. A row opens
 * GameDetailActivity; its button downloads, pauses, resumes, installs or starts the game. The
 * download id of the game at position p is 1100 + p, as GameDetailActivity gives famous games.
 */
public class GameListActivity extends Activity {

	/**
	 * Name of the cache file given to GamesCacheUtils.readFile; it is tried before the bundled raw
	 * resource.
	 */
	public static final String CACHE_FILE = "browser_gamecache.json";

	private static final String ICON_BASE = "http://media.example/EasyPlay/pic1.5/";

	/**
	 * Starts empty so the adapter has a list to count even when parsing yields null.
	 */
	private List<Application> mGames = new ArrayList<Application>();
	private GameAdapter mAdapter;
	private GameDB mGameDB;
	private Utils.DownloadServiceToken mToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamelist_activity);
		mGameDB = new GameDB(this);
		// The token is kept only so onDestroy can unbind.
		mToken = Utils.bindToDownloadService(this);

		String json = GamesCacheUtils.readFile(this, CACHE_FILE);
		// A missing, empty or blank cache file falls back to the bundled list.
		if (json == null || json.trim().length() == 0) {
			json = GamesCacheUtils.readStream(getResources().openRawResource(R.raw.browser_gamecache));
		}
		List<Application> games = GamesCacheUtils.parseJson(json);
		// A null parse result leaves the empty list, and the list shows the noGameList text as its
		// empty view.
		if (games != null) {
			mGames = games;
		}

		ListView list = (ListView) findViewById(R.id.gamelist_listview);
		TextView empty = (TextView) findViewById(R.id.gamelist_empty);
		empty.setText(R.string.noGameList);
		list.setEmptyView(empty);
		mAdapter = new GameAdapter();
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toGameDetail(position);
			}
		});
		findViewById(R.id.gamelist_todownload).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GameListActivity.this, DownloadActivity.class);
				intent.putExtra(DownloadActivity.DOWNLOADSTATUSKEY, DownloadActivity.DOWNLODINGFLAG);
				startActivity(intent);
			}
		});
		// Each broadcast only re-renders rows; states are read again from the map and the
		// database.
		registerReceiver(mStatusReceiver, new IntentFilter("status_change"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads states on return, for example after the installer or the downloads screen.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mStatusReceiver);
		Utils.unbindFromDownloadService(mToken);
		super.onDestroy();
	}

	private void toGameDetail(int position) {
		// Copies the game's fields into extras; a null picture list becomes an empty one, and the
		// game id is sent under both easyGameId and appid.
		Application app = mGames.get(position);
		ArrayList<String> pics = new ArrayList<String>();
		if (app.getPics() != null) {
			for (OnlinePicture pic : app.getPics()) {
				pics.add(pic.getAddress());
			}
		}
		Intent intent = new Intent(this, GameDetailActivity.class);
		intent.putExtra("name", app.getAppName());
		intent.putExtra("easyGameId", app.getId());
		intent.putExtra("appid", app.getId());
		intent.putExtra("type", app.getAppTypeName());
		intent.putExtra("icon", app.getIcon());
		intent.putExtra("version", app.getVersion());
		intent.putExtra("size", app.getSize());
		intent.putExtra("package", app.getPackageName());
		intent.putExtra("description", app.getDescription());
		intent.putExtra("uploadtime", app.getUploadTime());
		intent.putExtra("downloadurl", app.getDownloadUrl());
		intent.putStringArrayListExtra("pics", pics);
		intent.putExtra("categoryid", Constants.TYPE_FAMOUS_GAME);
		intent.putExtra("typePos", 1);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/** The game's download state: its entry in Common.myDowningHasMap, else its stored row. */
	private int stateOf(int id) {
		// The map entry wins over the stored row; only ids absent from the map use isExsitTrack's
		// value.
		DownloadStatus ds = Common.myDowningHasMap.get(id);
		if (ds != null) {
			return ds.getStatus();
		}
		return mGameDB.isExsitTrack(id);
	}

	private void onButton(int position) {
		Application app = mGames.get(position);
		// Same id as the row shows; position 4 gives 1104.
		int id = position + 1100;
		// Installed games are launched whatever their download state; with no launch intent
		// nothing happens.
		if (AppUtils.checkApkExist(this, app.getPackageName())) {
			Intent launch = getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			if (launch != null) {
				startActivity(launch);
			}
			return;
		}
		switch (stateOf(id)) {
		// State 3 is what the row labels as downloading; a pause command goes to the service with
		// the id as track_id.
		case 3:
			startService(new Intent(this, DownloadService.class).setAction("download_cmd_pause_download").putExtra("track_id", id));
			break;
		// State 6 is the paused state; this asks the service to resume.
		case 6:
			startService(new Intent(this, DownloadService.class).setAction("download_cmd_pause_resume_download").putExtra("track_id", id));
			break;
		// State 1 is downloaded; installs from the stored path, or does nothing when the row is
		// missing.
		case 1:
			GameObject done = mGameDB.queryById(id);
			if (done != null) {
				FileManipulation.install(done.getDownloadpath(), this, 0);
			}
			break;
		// Any other state, including an untracked id, stores a new row and starts the download. It
		// then puts state 3 into the map right away, so the row shows the pause button before any
		// broadcast arrives.
		default:
			GameObject go = new GameObject();
			go.setId(id);
			go.setEasyGameId(app.getId());
			go.setUrl(app.getDownloadUrl());
			go.setName(app.getAppName());
			mGameDB.insert(go);
			Utils.downloadTrack(go.getId(), go.getUrl(), go.getEasyGameId());
			DownloadStatus ds = new DownloadStatus();
			ds.setPositionId(id);
			ds.setStatus(3);
			Common.myDowningHasMap.put(id, ds);
			mAdapter.notifyDataSetChanged();
		}
	}

	private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mAdapter.notifyDataSetChanged();
		}
	};

	private class GameAdapter extends BaseAdapter {

		public int getCount() {
			return mGames.size();
		}

		public Object getItem(int position) {
			return mGames.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates only when there is no recycled row.
			View view = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.gamelist_item, parent, false);
			Application app = mGames.get(position);
			AQuery aq = new AQuery(view);
			// The icon URL is ICON_BASE followed by the game's icon name.
			aq.id(R.id.gamelist_item_icon).image(ICON_BASE + app.getIcon());
			((TextView) view.findViewById(R.id.gamelist_item_name)).setText(app.getAppName());
			((TextView) view.findViewById(R.id.gamelist_item_type)).setText("类别：" + app.getAppTypeName());
			((TextView) view.findViewById(R.id.gamelist_item_size)).setText("大小：" + app.getSize() + "M");
			TextView state = (TextView) view.findViewById(R.id.gamelist_item_state);
			Button button = (Button) view.findViewById(R.id.gamelist_item_btn);
			// Same position-to-id rule as onButton; the map entry is fetched here for its
			// progress, shown as 0% when absent.
			int id = position + 1100;
			DownloadStatus ds = Common.myDowningHasMap.get(id);
			if (AppUtils.checkApkExist(GameListActivity.this, app.getPackageName())) {
				state.setText("已安装");
				button.setText("打开");
			} else {
				// Same state codes and order as onButton, so the label always matches what the
				// button will do.
				switch (stateOf(id)) {
				case 3:
					state.setText((ds == null ? 0 : ds.progress) + "%");
					button.setText("暂停");
					break;
				case 6:
					state.setText("已暂停 " + (ds == null ? 0 : ds.progress) + "%");
					button.setText("继续");
					break;
				case 1:
					state.setText("已下载");
					button.setText("安装");
					break;
				default:
					state.setText("未下载");
					button.setText("下载");
				}
			}
			// The listener is set on every bind because a recycled row would otherwise keep the
			// position it had before.
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButton(position);
				}
			});
			return view;
		}
	}
}
