/*
 * Rebuilds both lists from the download service, state by state, on every refresh. While resumed
 * it registers itself as the service's callback so each start, pause, finish or error report
 * refreshes the lists; onPause unregisters it. Progress reports only change the rows already held,
 * without asking the service again.
 */
package com.cyvitec.easygame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvitec.easygame.download.MultiDownLoadDBHelper.Info;
import com.cyvitec.easygame.download.MultiDownloadItem;
import com.cyvitec.easygame.download.MultiDownloadService;
import com.cyvitec.easygame.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's downloads, as the download notifications open it: the current ones (a touch pauses
 * a running one and resumes a paused one) with their progress, and the finished ones (a touch
 * opens the installer). It follows the download service's reports while shown.
 */
public class DownloadManagerActivity extends Activity implements MultiDownloadItem.DownloadItemCb {
	/**
	 * States shown as current; 4, finished, goes to the other list.
	 */
	private static final int[] CURRENT_STATES = { 1, 2, 3, 5, 6 };

	private List<Info> current = new ArrayList<Info>();
	private List<Info> finished = new ArrayList<Info>();
	private ListView currentList;
	private ListView finishedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApplication.getNewId("layout", "easygame_download_manager"));
		currentList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_download_current_list"));
		finishedList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_download_finished_list"));
		currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Info in = current.get(position);
				// States 1 and 2 count as running and are stopped; any other state is restarted
				// from its stored data.
				if (in.state == 1 || in.state == 2) {
					MultiDownloadService.stopDownload(in.name);
				} else {
					MultiDownloadService.startDownload(in.id, in.name, in.url, in.appname, in.appicon, in.appsize,
							in.pkname, false);
				}
				// Refreshed at once so the row shows the new state without waiting for a report.
				refresh();
			}
		});
		finishedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyApplication.startInstall(finished.get(position).name, DownloadManagerActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while visible; onPause clears it, so reports never reach a paused
		// screen.
		MultiDownloadService.setDownload(this);
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MultiDownloadService.setDownload(null);
	}

	private void refresh() {
		current.clear();
		for (int state : CURRENT_STATES) {
			add(current, state);
		}
		finished.clear();
		// State 4 is the finished state.
		add(finished, 4);
		show();
	}

	private void show() {
		List<String> rows = new ArrayList<String>();
		for (Info in : current) {
			rows.add(getString(MyApplication.getNewId("string", "easygame_download_row"), in.appname, in.progress,
					getString(MyApplication.getNewId("string", in.state == 1 || in.state == 2
							? "easygame_download_state_running" : "easygame_download_state_paused"))));
		}
		currentList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		rows = new ArrayList<String>();
		for (Info in : finished) {
			rows.add(in.appname);
		}
		finishedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	private static void add(List<Info> list, int state) {
		// A null from the service is treated as no downloads in that state.
		List<Info> found = MultiDownloadService.getDownloadInfoByState(state);
		if (found != null) {
			list.addAll(found);
		}
	}

	public void DownloadError(String file) {
		refresh();
	}

	public void DownloadFinish(String file) {
		refresh();
	}

	public void DownloadStart(String file) {
		refresh();
	}

	/** Progress only changes the row of the download shown. */
	public void DownloadUpdate(String file, int pro, long position) {
		// Matched by name; the row is also marked running (state 2), since progress only comes
		// from a running download.
		for (Info in : current) {
			if (in.name.equals(file)) {
				in.progress = pro;
				in.state = 2;
			}
		}
		show();
	}

	public void DownloadPause(String file, long position) {
		refresh();
	}

	public void AllPause() {
		refresh();
	}
}
