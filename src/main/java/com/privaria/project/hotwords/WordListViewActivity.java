/*
 * Shows a list of hot words and keeps a repeating hot-word check scheduled. onCreate fills the
 * list from local data, then startPush arms the PushService alarm. The refresh button runs
 * GetDataTask and the load-state reload button runs reload. Both call loadDate off the main
 * thread, which leaves its result in the shared hotWords field, and then copy that field into the
 * adapter on the main thread. handleOtherMessage takes the integer codes this class passes to
 * sendMessage.
 */
package com.privaria.project.hotwords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.privaria.project.hotwords.adapter.HotWordAdapter;
import com.privaria.project.hotwords.model.HotWord;
import com.privaria.project.hotwords.service.PushService;
import com.privaria.project.hotwords.utils.Constants;
import com.privaria.project.hotwords.utils.JsonUtils;
import com.privaria.project.browser.utils.NetStatusUtils;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.net.URISyntaxException;
import java.util.List;

public class WordListViewActivity extends AbstructCommonActivity {

	private ListView viewWordList;
	private HotWordAdapter adapter;
	private List<HotWord> hotWords;
	private Button btn_title_refresh;
	private final static int REFRESH_LIST = 0x00010001;
	private final static int SHOW_LOAD_STATE_VIEW = 0x00010003;
	private final static int HIDE_LOAD_STATE_VIEW = 0x00010004;
	private LoadStateView loadStateView;
	PendingIntent pendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_main);
		viewWordList = (ListView) findViewById(R.id.hotwordList);
		adapter = new HotWordAdapter(this, viewWordList);
		loadStateView = (LoadStateView) findViewById(R.id.downloadStatusBox);
		btn_title_refresh = (Button) findViewById(R.id.btn_title_refresh);
		btn_title_refresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new GetDataTask().execute();
			}
		});
		loadStateView.setOnReloadClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				reload();

			}
		});
		viewWordList.setAdapter(adapter);
		loadcache();
		startPush();
	}

	/**
	 * Parses the URI into an intent with the given action and starts it, adding
	 * FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start it; a bad URI or a missing
	 * target activity is caught and ignored, so nothing happens.
	 */
	public static void BroadcastIntent(String action, String uri, Context context) {
		try {
			Intent intent = Intent.parseUri(uri, 0).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		} catch (URISyntaxException e) {
		}

	}

	/**
	 * The loading state shows at once; the fetch starts after a 200 ms pause, and an interrupted
	 * pause only prints its trace before loading goes on.
	 */
	private void reload() {
		loadStateView.startLoad();
		new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				loadDate();
				// The list is refilled on the main thread before REFRESH_LIST redraws it and stops
				// the loading state.
				runOnUiThread(new Runnable() {
					public void run() {
						adapter.clean();
						for (HotWord item : hotWords) {
							adapter.addWord(item);
						}
					}
				});
				sendMessage(REFRESH_LIST);
			}
		}).start();
	}

	/**
	 * Blocks on the network, so its callers run it off the main thread. hotWords gets the server
	 * list when the network check passes and the fetch is non-null, otherwise the local list, with
	 * a toast for each fallback.
	 */
	public void loadDate() {
		if (NetStatusUtils.theNetIsOK(this, true)) {
			hotWords = JsonUtils.getHotWordsfromNet(Common.HOTWORDS_SERVER + "/HotKeysDisplay/upload/hotkeydisplay.php",
					this);
			if (hotWords == null) {
				hotWords = JsonUtils.getHotWordsfromLocal(this);
				showToast("获取最新热词失败");
			}
		} else {
			hotWords = JsonUtils.getHotWordsfromLocal(this);
			showToast("网络连接错误");
		}
	}

	/**
	 * Reads only local data on the main thread, so the list shows before any network fetch.
	 */
	public void loadcache() {
		adapter.clean();
		hotWords = JsonUtils.getHotWordsfromLocal(this);
		for (HotWord item : hotWords) {
			adapter.addWord(item);
		}
	}

	/**
	 * Code 30 redraws and may show the empty state, while REFRESH_LIST also ends loading.
	 * GetDataTask sends 30 before refilling the adapter and REFRESH_LIST after.
	 */
	protected void handleOtherMessage(int message) {
		switch (message) {
		// parsing finished
		case 30:
			adapter.notifyDataSetChanged();
			if (adapter.getCount() == 0) {
				loadStateView.showEmpty();
			}
			break;
		case REFRESH_LIST:
			adapter.notifyDataSetChanged();
			loadStateView.stopLoad();
			if (adapter.getCount() == 0) {
				loadStateView.showEmpty();
			}
			break;

		case SHOW_LOAD_STATE_VIEW:
			loadStateView.startLoad();
			break;
		case HIDE_LOAD_STATE_VIEW:
			loadStateView.stopLoad();
			break;
		default:
			break;
		}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private class GetDataTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadStateView.startLoad();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			loadDate();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			sendMessage(30);
			if (hotWords != null && hotWords.size() > 0) {
				adapter.clean();
				for (HotWord item : hotWords) {
					adapter.addWord(item);
				}
			}
			sendMessage(REFRESH_LIST);
			super.onPostExecute(result);
		}
	}

	/**
	 * Called from every onCreate with the first trigger at the current time, so each creation
	 * starts PushService at once; unlike BootReceiver, it does not check the push setting here.
	 */
	public void startPush() {
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(WordListViewActivity.this, PushService.class);
		pendingIntent = PendingIntent.getService(WordListViewActivity.this, 0, intent, 0);
		// PUSH_INTERVAL is 24 h; the first run fires at once.
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Constants.PUSH_INTERVAL, pendingIntent);// 一天
		Log.d("pushlog", "alarms repeats in boot");
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
