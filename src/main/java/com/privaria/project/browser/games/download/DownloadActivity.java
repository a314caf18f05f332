/*
 * Shows game downloads in one ListView that switches between a finished tab and an in-progress
 * tab, and mFlag records which is shown (1 finished, 2 in progress). Each tab switch re-queries
 * GameDB and sets a fresh adapter. From onStart to onStop a receiver for "status_change"
 * broadcasts pushes progress into the in-progress rows. When a status-1 broadcast empties that
 * list, a delayed click returns to the finished tab. Item clicks pause or resume a download, and
 * long clicks confirm a cancel, both through DownloadService intents. D-pad keys move focus
 * between the list and the two tab buttons.
 */
package com.privaria.project.browser.games.download;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.browser.download.DownloadBaseAdapter.ViewHolder;
import com.privaria.project.browser.download.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.LOG;

import java.util.ArrayList;

/***
 * 下载管理界面 包含Button
 * "已完成"
 * "下载中"
 * 包含一个ListView
 * 两个Button对应ListView显示完全不同的内容
 * 每种内容对应各自的Adapter. 已完成Adapter: DownloadedListAdapter
 * DownloadedItemView 下载中的Adapter: DownloadingListAdapter DownloadingItemView
 */
public class DownloadActivity extends BaseActivity implements
		OnItemClickListener, OnItemLongClickListener {
	/**
	 * 字段标明当前正处在那个界面 1 为已完成 2为下载中;
	 */
	int mFlag = 1;
	/**
	 * 如果正处于 下载中 这个字段保存下载中的游戏信息
	 */
	ArrayList mDownloadingList;
	private GameDB mGameDB;
	private Context mContext;
	/**
	 * Reloaded from GameDB each time the finished tab is shown and in onResume while mFlag is 1.
	 */
	private ArrayList mDownloadedList;
	/**
	 * 显示下载内容的ListView
	 */
	ListView mDownloadListView;
	Button mDownloadedBtn;
	private Button mDownloadingBtn;
	private DownloadedListAdapter mDownLoadedAdapter = null;
	/**
	 * Null until the in-progress tab is first shown, which is why the receiver checks it. It is
	 * replaced by every setDownloadingList call.
	 */
	DownloadingListAdapter mDownloadingAdapter = null;
	private String packageName;
	/**用来控制ListView 正在下载时要弹回 已下载的线程*/
	Handler handler = new Handler();
	/**用来控制ListView 正在下载时要弹回 已下载的*/
	Runnable runable = new Runnable() {
		@Override
		public void run() {
			// Going through performClick runs the finished-tab listener, so the focus index and
			// list focusability are reset along with the adapter.
			mDownloadedBtn.performClick();
		}
	};

	/**
	 * Index 0 is the list, 1 the finished button and 2 the in-progress button. The button indices
	 * equal the mFlag values, and onKeyDown relies on that for DPAD_DOWN.
	 */
	private View[] mFocusView = new View[3];
	int mFocusViewIndex = 0;

	DataSetObserver mDownLoadedChangeObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only the finished-tab adapter registers this observer, so only its data changes drop
			// the list's focus.
			mDownloadListView.clearFocus();
			
		}
	};

	/**
	 * A new adapter is built on every call, so the observer is registered again on that new
	 * instance.
	 */
	final void downLoadedMethod() {
		mDownloadedBtn.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_downloaded_clicked", packageName));
		mDownloadingBtn.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_downloading_btn", packageName));
		mFlag = 1;
		mDownloadedList = mGameDB.getAllDownloaded();
		mDownLoadedAdapter = new DownloadedListAdapter(this, mDownloadedList, mDownloadedBtn);
		mDownloadListView.setAdapter(mDownLoadedAdapter);
		mDownLoadedAdapter.registerDataSetObserver(mDownLoadedChangeObserver);
	}

	/**
	 * Unlike the finished tab, no observer is registered on the in-progress adapter.
	 */
	final void downLoadingMethod() {
		mDownloadedBtn.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_downloaded_btn", packageName));
		mDownloadingBtn.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_downloading_clicked", packageName));
		mFlag = 2;
		setDownloadingList();
	}

	private BroadcastReceiver mDownloadStatus = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults for missing extras: track -1, status 3 and progress -1.
			int trackId = intent.getIntExtra("track_id", -1);
			int easyGameId = intent.getIntExtra("easyGameId", 0);
			int downloadStatus = intent.getIntExtra("download_status", 3);
			int downloadProgress = intent.getIntExtra("download_percent", -1);

			long fileSize = intent.getLongExtra("download_file_size", 0);

			LOG.d(true, "DownloadActivity", "接收到下载进度的广播,进度为: " + downloadProgress
					+ " fileSize: " + fileSize);
			/**
			 * 如果正在下载中了 在这个界面响应进度
			 */
			if (mFlag == 2 && null != mDownloadingAdapter
					&& null != mDownloadingAdapter.itemIdPositionMaps.get(trackId)) {
				// The map belongs to the current adapter and gives the row position for the track
				// id.
				int position = mDownloadingAdapter.itemIdPositionMaps
						.get(trackId);
				// Positions not below the current list size are ignored, so a stale entry never
				// indexes past the list.
				if (position < mDownloadingList.size()) {
					// Status 1 removes the row. Any other status updates the row in place.
					if (downloadStatus == 1) {
						// 更新ListView 去掉已下载的内容
						try {
							// the adapter moves the later tracks' positions up with their rows
							mDownloadingAdapter.deleteSourceByIndex(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 没有正在下载的内容时 延时切回已完成列表
						if (mDownloadingList.size() == 0) {
							// After three seconds this clicks back to the finished tab. onPause
							// removes the pending callback.
							handler.postDelayed(runable, 3000);
						}
						// 条目减少了一个 就好了
						mDownloadingAdapter.notifyDataSetChanged();
					} else {
						// Status is stored per position in the adapter even when no row view is
						// available to update.
						DownloadStatus status = new DownloadStatus();
						status.progress = downloadProgress;
						status.status = downloadStatus;
						status.fileSize = fileSize;
						mDownloadingAdapter.positionStatusMap.put(position, status);
						ViewHolder viewHolder = mDownloadingAdapter
								.getViewHolder(position);
						// Negative statuses and rows without a holder skip both the view update
						// and the list item update.
						if (null != viewHolder && downloadStatus >= 0) {
							((DownloadingItemView) viewHolder.view)
									.updateDownloadProgressAndStatus(
											downloadProgress, downloadStatus,
											fileSize);

							// 改变游戏信息中当前的下载状态
							if (mDownloadingList != null
									&& mDownloadingList.size() > 0) {
								try {
									GameObject song = (GameObject) mDownloadingList
											.get(position);
									if (song != null) {
										// Keeps the list item's status in step, so the next item
										// click in downloadChange chooses pause or resume
										// correctly.
										song.setDownloadstatus(downloadStatus);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Index 1 matches mFocusView[1]. The list is made unfocusable while the finished tab is shown.
	 */
	private View.OnClickListener downloadedListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFocusViewIndex = 1;
				mDownloadListView.setFocusable(false);
				downLoadedMethod();
			}
		};
	}

	private View.OnClickListener downloadingListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFocusViewIndex = 2;
				mDownloadListView.setFocusable(true);
				downLoadingMethod();
			}
		};
	}

	/**
	 * Must run after setContentView, because every lookup goes through findViewById. It also fills
	 * mFocusView in the index order that onKeyDown uses.
	 */
	private void initialize() {
		mGameDB = new GameDB(this);
		/** 点击左键监听 显示已经完成的下载 */
		mDownloadedBtn = (Button) findViewById(ApplicationUtils.getResId("id", "browser_downloaded_btn", mContext.getPackageName())); // 已完成
		mDownloadedBtn.setOnClickListener(downloadedListener());
		/** 点击右键监听 显示正在下载的内容 */
		mDownloadingBtn = (Button) findViewById(ApplicationUtils.getResId("id", "browser_downloading_btn", mContext.getPackageName()));
		mDownloadingBtn.setOnClickListener(downloadingListener());
		mDownloadListView = (ListView) findViewById(ApplicationUtils.getResId("id", "browser_download_listview", mContext.getPackageName()));
		// Lets focusable children inside rows, such as the finished rows' buttons, take focus.
		mDownloadListView.setItemsCanFocus(true);
		mDownloadListView.setOnItemLongClickListener(this);
		mDownloadListView.setOnItemClickListener(this);

		mFocusView[0] = mDownloadListView;
		mFocusView[1] = mDownloadedBtn;
		mFocusView[2] = mDownloadingBtn;

	}

	/**
	 * 显示下载中
	 */
	private void setDownloadingList() {
		// Each call makes a new adapter with its own position map, and the receiver always reads
		// from the current one.
		mDownloadingList = mGameDB.getDownloading();
		mDownloadingAdapter = new DownloadingListAdapter(this,
				mDownloadingList);
		mDownloadListView.setAdapter(mDownloadingAdapter);

	}

	/**
	 * Focusing a button also clicks it, which switches tabs. Index 0 only focuses the list.
	 */
	private void setFocusViewByIndex(int index) {
		mFocusView[index].requestFocus();
		if (mFocusView[index] instanceof Button)
			((Button) mFocusView[index]).performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("title");
		// packageName must be set before setContentView and the tab methods, because they resolve
		// resources with it. mContext must be set before initialize uses it.
		packageName = getPackageName();
		setContentView(ApplicationUtils.getResId("layout", "browser_download_activity_view", packageName));
		mContext = getApplicationContext();
		initialize();
		/**
		 * 判断 是点击了 已下载 还是 下载中 默认 是下载中
		 */
		switch (getIntent().getIntExtra("DownloadActivity_DOWNLOADSTATUSKEY", 2)) {
		// Only an extra of 1 opens the finished tab. A missing extra or any other value opens the
		// in-progress tab.
		case 1:
			mDownloadedBtn.performClick();
			break;
		case 2:
			mDownloadingBtn.performClick();
			break;
		default:
			mDownloadingBtn.performClick();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mFlag != 1) {
			if (mFlag == 2) { // 下载中 点击切换该ITEM的下载状态
				if (mDownloadingList != null && mDownloadingList.size() > 0) {
					// The click position indexes mDownloadingList directly, so the list and the
					// adapter rows must keep the same order.
					GameObject song = (GameObject) mDownloadingList.get(position);
					if (song != null) {
						
						downloadChange(song);
					}
				}

			}
		}
	}

	/**
	 * Chooses a service command from the game's current status. With status 3 it sends pause and
	 * sets 6, so the next click sees 6, sends resume and sets 3. Status 2 sends cancel and leaves
	 * the status as is. Any other status does nothing. The local status changes right after
	 * startService, without waiting for a broadcast.
	 */
	final void downloadChange(GameObject song) {
		if (song != null) {
			int downloadstatus = song.getDownloadstatus();
			int id = song.getId();
			LOG.d(true, "DownloadActivity", "now download state is :" + downloadstatus);
			/**switch 如果是 下载中(3)
			 * 则 通知服务暂停 ;
			 * 如果 是 已暂停(6)
			 * 则通知服务恢复 ; 如果是 2 则通知服务取消下载
			 *
			 */
			switch (downloadstatus) {
			case 2: // 取消下载
				int	easyGameId = song.getEasyGameId();
				Intent iCancel = new Intent(this, DownloadService.class);
				iCancel.setAction("download_cmd_cancel_download");
				iCancel.putExtra("track_id", id);
				iCancel.putExtra("easyGameId", easyGameId);
				startService(iCancel);
				break;
			case 3: // 下载中
				// 暂停它
				int easyGameId3 = song.getEasyGameId();
				Intent iPause = new Intent(this, DownloadService.class);
				iPause.setAction("download_cmd_pause_download");
				iPause.putExtra("track_id", id);
				iPause.putExtra("easyGameId", easyGameId3);
				startService(iPause);
				song.setDownloadstatus(6);
				break;
			case 6: // 已暂停
				// resume
				int easyGameId2 = song.getEasyGameId();
				Intent iResume = new Intent(this, DownloadService.class);
				iResume.setAction("download_cmd_pause_resume_download");
				iResume.putExtra("track_id", id);
				iResume.putExtra("easyGameId", easyGameId2);
				startService(iResume);
				song.setDownloadstatus(3);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		if (mFlag != 1) {
			if (mFlag == 2) {
				// The captured song, not the position, is used when the dialog is confirmed.
				final GameObject song = (GameObject) mDownloadingList.get(position);
				if (song != null) {
					AlertDialog.Builder Retry = new AlertDialog.Builder(this);
					TextView tv1 = new TextView(mContext);
					tv1.setText("\t您确定取消下载“ " + song.getName() + " ”吗 ?");
					tv1.setTextSize(16);
					tv1.setTextColor(Color.WHITE);
					DialogInterface.OnClickListener retryDownloadSure = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Guards against the game having left the list (finished) while the
							// dialog was open; other rows may have moved, so it is found again.
							if (mDownloadingList != null && mDownloadingList.contains(song)) {
								// 设置取消状态并通知服务取消下载
								song.setDownloadstatus(2);
								downloadChange(song);
								// 从ListView和Adapter中手动移除该条目
								mDownloadingAdapter.deleteSourceByIndex(mDownloadingList.indexOf(song));
								// Drops the id from the shared Common map, the same step the
								// finished-tab delete performs.
								Common.myDowningHasMap.remove(Integer.valueOf(song.getId()));
								mDownloadingAdapter.notifyDataSetChanged();
							}
						}
					};
					
					Retry.setTitle("提示");
					Retry.setView(tv1);
					Retry.setPositiveButton("确定", retryDownloadSure);
					Retry.setNegativeButton("取消", null);
					Retry.create().show();
				}
			}
		}
		
		// The long click is consumed, so the item click does not also pause or resume the row.
		return true;
	}

	/**
	 * super.onKeyDown runs first, and its result is returned for unhandled keys. Example: on tab 1
	 * with the list focused (index 0), RIGHT sets index 2 and clicks the in-progress button, so
	 * the tab switches. LEFT from the list works only on tab 2, and RIGHT from the list only on
	 * tab 1.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (mFocusViewIndex > 0) {
				mFocusViewIndex = 0;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (mFocusViewIndex == 0) {
				// mFlag equals the index of the current tab's button, so DOWN from the list
				// focuses that button.
				mFocusViewIndex = mFlag;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (mFocusViewIndex == 2) {
				mFocusViewIndex = 1;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			} else if (mFocusViewIndex == 0 && mFlag == 2) {
				mFocusViewIndex = 1;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mFocusViewIndex == 1) {
				mFocusViewIndex = 2;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			} else if (mFocusViewIndex == 0 && mFlag == 1) {
				mFocusViewIndex = 2;
				setFocusViewByIndex(mFocusViewIndex);
				return true;
			}
			break;
		}
		return b;
	}

	@Override
	protected void onPause() {
		// Removes the delayed tab switch so it cannot fire while the activity is paused.
		handler.removeCallbacks(runable);
		super.onPause();
	}

	/**
	 * 重新加载当前显示的下载列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the current tab from GameDB so changes made while away appear. mFlag and the
		// button backgrounds stay unchanged.
		if (mFlag == 1) {
			mDownloadedList = mGameDB.getAllDownloaded();
			mDownLoadedAdapter = new DownloadedListAdapter(this, mDownloadedList, mDownloadedBtn);
			mDownloadListView.setAdapter(mDownLoadedAdapter);
		} else {
			setDownloadingList();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction("status_change");

		// Registered here and unregistered in onStop. The two calls must stay paired.
		this.registerReceiver(mDownloadStatus, commandFilter);
	}

	@Override
	protected void onStop() {
		this.unregisterReceiver(mDownloadStatus);
		super.onStop();
	}
}
