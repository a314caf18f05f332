/*
 * Shows a grid of games from a cached or bundled JSON list. A tap launches an installed game,
 * downloads a missing one or acts on its existing download, a long press offers to cancel or
 * delete that download, and the cell after the shown games opens MainActivity. initData must run
 * before an adapter is built, since it creates allGamesMap, whose key 39 holds the only list.
 * Download state lives in the static maps of Common: myDowningHasMap is keyed by download id (grid
 * position plus 1100), and myProgresses and runStatus by grid position. initView wraps the
 * inflated page in a one-row ListView.
 */
package com.privaria.project.browser.games;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvitec.easygame.MainActivity;
import com.privaria.project.browser.download.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.download.Utils;
import com.privaria.project.browser.utils.AppUtils;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.games.GameListBeanAll;
import com.privaria.project.foxdownload.utils.FileManipulation;
import com.privaria.project.foxdownload.utils.GamesCacheUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesActivity {

	/**
	 * Game download records; downLoad replaces it with a fresh GameDB before each insert, and the
	 * delete dialog removes a row by download id.
	 */
	GameDB mGameDB;
	/**
	 * Adapter for the single grid; it is redrawn after a download is cancelled or deleted so its
	 * cells change.
	 */
	GameListImageAdapter adapter1;
	private GameListImageAdapter adapter2;
	private GameListImageAdapter adapter3;
	private GameListImageAdapter adapter4;
	View rootView;
	private GridView mGridView1;
	Context mContext;
	/**
	 * Four GameType entries, ids 39 to 42 with their label strings, rebuilt by each initData call.
	 */
	private List indexData;
	/**
	 * Maps a type id to its List of GameListBeanAll; initData only ever fills key 39, and the
	 * listeners read key parentPos + 39.
	 */
	Map allGamesMap;

	public GamesActivity(Context context) {
		this.mContext = context;
		mGameDB = new GameDB(mContext);
		// Inflated once with no parent; the grid is found in it and initView shows this same view.
		rootView = LayoutInflater.from(mContext).inflate(
				ApplicationUtils.getResId("layout",
						"browser_gametypes_page", mContext.getPackageName()),
				null);

		// Must come before the grid setup, because allGamesMap is created here and read just
		// below.
		initData();
		mGridView1 = (GridView) rootView.findViewById(ApplicationUtils
				.getResId("id", "browser_gridView1", mContext.getPackageName()));

		// If key 39 holds null, no adapter is set, yet the click listeners below are still
		// attached.
		if (allGamesMap.get(39) != null) {
			adapter1 = new GameListImageAdapter(mContext,
					(List<GameListBeanAll>) allGamesMap
							.get(39), 11,

					0, false, true);
			mGridView1.setAdapter(adapter1);
		}
		// 取消选中状态，去掉GRIDVIEW的系统默认选中背景
		mGridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Both listeners get parentPos 0, so they read the list under key 39 and take the case 0
		// branches.
		mGridView1.setOnItemClickListener(new GridItemClickListener(0));
		mGridView1.setOnItemLongClickListener(new GridItemClickListener(0));
	}

	// gridview 全局监听
	class GridItemClickListener implements
			AdapterView.OnItemClickListener,
			AdapterView.OnItemLongClickListener {
		/**
		 * Added to 39 to pick a list from allGamesMap; 0 leads to the download handling, and 1 to
		 * 3 open GameListActivity.
		 */
		int parentPos = 0;

		public GridItemClickListener(int parentPos) {
			this.parentPos = parentPos;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, final int position,
				long id) {
			// The action runs in onAnimationEnd, after the wave-scale animation on the tapped cell
			// finishes, which is why position is final and captured there.
			final Animation animation = AnimationUtils.loadAnimation(mContext,
					ApplicationUtils.getResId("anim", "browser_wave_scale",
							mContext.getPackageName()));
			view.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					List<GameListBeanAll> gameList = (List) allGamesMap
							.get(parentPos + 39);
					switch (parentPos) {
					case 0:

						if (gameList != null && gameList.size() > 0) {
							int size = gameList.size();
							// Cells 0 to rg - 1 are games and cell rg opens MainActivity: with 5
							// games rg is 5, and with 20 games rg stays 11, so cell 11 is the
							// extra one.
							int rg = 11;
							if (size < 11) {
								rg = size;
							}
							if (position == rg) {
								Log.d("000000000000000", "000000000000");
								Intent i = new Intent(mContext,
										MainActivity.class);
								// Required when mContext is not an Activity, since startActivity
								// from such a context throws without NEW_TASK.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(i);
							} else {

								// 先判断是否安装apk,安装了启动apk
								if (AppUtils.checkApkExist(
										mContext,
										gameList.get(position).getPackagename())) {
									// 启动游戏
									startAct(mContext, gameList.get(position)
											.getPackagename(), gameList.get(position)
											.getActivityname());
								} else {
									// 没有安装，下载
									GameObject obj = new GameObject();
									obj.setEasyGameId(gameList.get(position)
											.getId());
									obj.setName(gameList.get(position).getName());
									obj.setUrl(gameList.get(position)
											.getDownloadurl());
									// Download id: position 2 gives 1102, used as the
									// myDowningHasMap key, as the track_id sent to DownloadService
									// and as the file name in the download folder.
									obj.setId(position + 1100);
									obj.setGameposition(position);
									// A position that already has an entry is an existing
									// download, so it goes to downloadChange to pause, resume,
									// install or cancel instead of starting again; with no SD card nothing
									// is recorded, and the else branch only shows the toast.
									if (!Common.myDowningHasMap.containsKey(obj
											.getId()) && Utils.checkSdcardAvailable()) {// 是否正在下载
										// A new download starts at status 3 in both the shared
										// entry and runStatus, with progress 0, so a second tap
										// finds the entry and goes to downloadChange, which pauses
										// while the status is still 3.
										DownloadStatus ds = new DownloadStatus();
										ds.setStatus(3);
										ds.setPositionId(position);
										Common.myDowningHasMap.put(obj.getId(),
												ds);
										Common.myProgresses.put(position, 0);
										Common.runStatus.put(position, 3);
										if(checkHaveSD(mContext)){
											downLoad(obj);
										}
										
										
										Log.d("---------", "---------");
									} else {
										Log.d("---------", "+++++++++");
										 if(checkHaveSD(mContext)){
										 downloadChange(obj, position);
										 }
									}

								}

							}
						}

						break;
					case 1:
					case 2:
					case 3:
						// Carries the tapped position and that position's entry of the list under
						// parentPos + 39, passed as a Serializable extra.
						Intent intent = new Intent(mContext,
								GameListActivity.class);

						intent.putExtra("typePos", position);
						intent.putExtra("game", (Serializable) ((List) allGamesMap
								.get(parentPos + 39))
								.get(position));

						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						break;
					}

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}

		@Override
		public boolean onItemLongClick(AdapterView parent, View view,
				final int position, long id) {
			List<GameListBeanAll> gameList = (List) allGamesMap
					.get(parentPos + 39);
			// Long-pressing the extra cell after the shown games (at most 11) is consumed and does
			// nothing.
			if (position == Math.min(gameList.size(), 11)) {
				return true;
			}
			switch (parentPos) {
			case 0:

				if (gameList != null && gameList.size() > 0) {

					// 已安装的游戏不做处理
					if (AppUtils.checkApkExist(mContext, gameList.get(position)
							.getPackagename())) {

					} else {
						final GameObject obj = new GameObject();
						obj.setEasyGameId(gameList.get(position).getId());
						obj.setName(gameList.get(position).getName());
						obj.setUrl(gameList.get(position).getDownloadurl());
						obj.setId(position + 1100);
						// Without an entry in myDowningHasMap the long press does nothing but is
						// still consumed.
						if (Common.myDowningHasMap.containsKey(obj.getId())) {
							DownloadStatus ds = Common.myDowningHasMap.get(obj
									.getId());
							// Status 1 offers to delete the downloaded file; any other status
							// offers to cancel the download.
							if (ds.getStatus() == 1) {
								new AlertDialog.Builder(mContext)
										.setMessage("确定删除" + obj.getName() + "吗？")
										.setTitle("提示")
										.setPositiveButton(
												ApplicationUtils.getResId("string",
														"browser_Ensure",
														mContext.getPackageName()),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														// Confirming clears the cell's run status and entry,
														// deletes the stored file and its database row, then
														// redraws the grid.
														Common.runStatus.put(
																position, 0);
														Common.myDowningHasMap
																.remove(obj
																		.getId());

														String filePath = Environment.getExternalStorageDirectory() + "/17VEEBrowser/download/"
																+ obj.getId();
														File file = new File(
																filePath);
														if (file.exists()) {
															file.delete();
														}
														mGameDB.deleteById(obj
																.getId());

														adapter1.notifyDataSetChanged();
													}
												})
										.setNegativeButton(
												ApplicationUtils.getResId("string",
														"browser_Cancel",
														mContext.getPackageName()),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												}).show();

								break;
							} else {

								new AlertDialog.Builder(mContext)
										.setMessage("确定取消下载" + obj.getName() + "吗？")
										.setTitle("提示")
										.setPositiveButton(
												ApplicationUtils.getResId("string",
														"browser_Ensure",
														mContext.getPackageName()),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														Common.runStatus.put(
																position, 0);
														// Setting status 2 before calling downloadChange
														// routes it to the cancel branch: a download stored
														// at 6 becomes 2, and the service is told to cancel
														// it while its entry and progress are dropped.
														Common.myDowningHasMap
																.get(obj.getId())
																.setStatus(2);
														downloadChange(obj, position);
													}
												})
										.setNegativeButton(
												ApplicationUtils.getResId("string",
														"browser_Cancel",
														mContext.getPackageName()),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												}).show();
							}

						}
					}

				}

				break;
			}

			// Returning true consumes every long press, so Android does not also deliver an
			// onItemClick for it.
			return true;
		}

	}

	/**
	 * Callers skip the download step when this returns false; the toast text comes from the
	 * browser_sdcard_disabled_install string.
	 */
	static boolean checkHaveSD(Context context) {

		if (!Utils.checkSdcardAvailable()) {
			Toast.makeText(
					context,
					context.getResources()
							.getString(
									ApplicationUtils.getResId("string",
											"browser_sdcard_disabled_install",
											context.getPackageName())), 10)
					.show();
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Acts on the current status of an existing download. 3 pauses, 6 resumes, 1 installs the
	 * file, 2 cancels, and 9 cancels and also deletes the file. position is the grid position used in
	 * the per-position maps. The download must already be in myDowningHasMap, or the status lookup
	 * throws.
	 */
	final void downloadChange(GameObject obj, final int position) {
		// A null obj is ignored; otherwise the status stored under obj's id picks the action,
		// since obj itself is built fresh for each tap.
		if (obj != null) {
			int track_id = obj.getId();
			int statusA = Common.myDowningHasMap.get(track_id).getStatus();
			switch (statusA) {
			case 3:
				// runStatus takes the opposite state of the stored status: 6 after a pause and 3
				// after a resume.
				Common.runStatus.put(position, 6);
				Intent pause = new Intent(mContext, DownloadService.class);
				pause.setAction("download_cmd_pause_download");
				pause.putExtra("track_id", track_id);
				obj.setDownloadstatus(6);
				mContext.startService(pause);
				break;
			case 6:
				Common.runStatus.put(position, 3);
				Intent downloading = new Intent(mContext, DownloadService.class);
				downloading.setAction("download_cmd_pause_resume_download");
				downloading.putExtra("track_id", track_id);
				obj.setDownloadstatus(3);
				mContext.startService(downloading);

				break;
			case 1:

				obj.getDownloadpath();
				// Installs from the download folder plus track_id, for example download/1102; any
				// exception is printed and nothing else changes.
				try {
					FileManipulation.install(Environment.getExternalStorageDirectory() + "/17VEEBrowser/download/"
							+ track_id, mContext, 0.0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			case 2:
				Intent cancel = new Intent(mContext, DownloadService.class);
				cancel.setAction("download_cmd_cancel_download");
				cancel.putExtra("track_id", track_id);
				mContext.startService(cancel);
				// With the entry and progress gone, the next tap on this cell starts a fresh
				// download.
				Common.myDowningHasMap.remove(track_id);
				Common.myProgresses.remove(position);

				adapter1.notifyDataSetChanged();

				break;
			case 9:
				Intent cancelFailed = new Intent(mContext, DownloadService.class);
				cancelFailed.setAction("download_cmd_cancel_download");
				cancelFailed.putExtra("track_id", track_id);
				mContext.startService(cancelFailed);
				Common.myDowningHasMap.remove(track_id);
				Common.myProgresses.remove(position);

				adapter1.notifyDataSetChanged();
				// Same as case 2, plus the file at the download path is deleted.
				FileManipulation.delFile(Environment.getExternalStorageDirectory() + "/17VEEBrowser/download/"
						+ track_id);

				break;
			default:

				break;
			}
		}

	}

	public static void startAct(Context context, String pkgName, String actName) {
		// The launch intent is looked up by package name alone; a package with no launchable
		// activity gives null and nothing starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * 下载游戏
	 * 
	 * @param obj
	 */
	public void downLoad(GameObject obj) {
		// A new GameDB is made on every download.
		mGameDB = new GameDB(mContext);
		// The record is inserted before Utils.downloadTrack is handed the id, URL and game id.
		mGameDB.insert(obj);
		Utils.downloadTrack(obj.getId(), obj.getUrl(), obj.getEasyGameId());
	}

	@SuppressWarnings("unchecked")
	public List getFamousList() {

		// The cache file is tried first; a whitespace-only result counts as no cache, the same as
		// null.
		String recResult = GamesCacheUtils.readFile(mContext,
				"browser_gamecache.json");
		List<GameListBeanAll> gameList = null;
		// 没有缓存时读取内置的游戏列表
		if (recResult == null || "".equals(recResult.trim())) {
			InputStream is = mContext.getResources()
					.openRawResource(
							ApplicationUtils.getResId("raw", "browser_gamecache",
									mContext.getPackageName()));
			recResult = GamesCacheUtils.readStream(is);
		}
		gameList = GamesCacheUtils.parseJson2BeanAll(recResult);
		return gameList;

	}

	public void initData() {
		// Reuses the list when present, so repeated calls such as those from setFirstAdapter do
		// not append duplicates.
		if (indexData != null) {
			indexData.clear();
		} else {
			indexData = new ArrayList();
		}
		indexData.add(new GameType(39,
				mContext.getString(ApplicationUtils.getResId("string", "browser_39",
						mContext.getPackageName()))));
		indexData.add(new GameType(40,
				mContext.getString(ApplicationUtils.getResId("string", "browser_40",
						mContext.getPackageName()))));
		indexData.add(new GameType(41,
				mContext.getString(ApplicationUtils.getResId("string", "browser_41",
						mContext.getPackageName()))));
		indexData.add(new GameType(42,
				mContext.getString(ApplicationUtils.getResId("string", "browser_42",
						mContext.getPackageName()))));
		// The existing map is emptied and refilled rather than replaced, keeping the same map
		// object.
		if (allGamesMap != null && allGamesMap.size() > 0) {
			allGamesMap.clear();
		}
		if (allGamesMap == null) {
			allGamesMap = new HashMap();
		}

		List<GameListBeanAll> gameList = getFamousList();

		allGamesMap.put(39, gameList);

	}

	public View initView() {
		// Each getView returns the same rootView, so the list has exactly one row holding the
		// whole page; getCount must stay 1 because a view can have only one parent.
		ListView listViw = new ListView(mContext);
		listViw.setDividerHeight(0);
		listViw.setCacheColorHint(Color.TRANSPARENT);
		listViw.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Object getItem(int position) {
				return rootView;
			}

			@Override
			public long getItemId(int position) {
				return 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return rootView;
			}
		});

		return listViw;
	}

	/**
	 * Each adapter that is set is redrawn; a null one is skipped.
	 */
	public void noticeAllAdapter() {
		if (adapter1 != null) {
			adapter1.notifyDataSetChanged();
		}
		if (adapter2 != null) {
			adapter2.notifyDataSetChanged();
		}
		if (adapter3 != null) {
			adapter3.notifyDataSetChanged();
		}
		if (adapter4 != null) {
			adapter4.notifyDataSetChanged();
		}

	}

	public void noticeFirstChange() {
		if (adapter1 != null) {
			adapter1.notifyDataSetChanged();
		}
	}

	public void onResume() {
		if (adapter1 != null) {
			adapter1.initDownload();
			adapter1.notifyDataSetChanged();
		}

	}

	/**
	 * Reloads the list from the cache file or the raw resource and swaps in a new adapter, so the
	 * grid shows a list written since construction.
	 */
	public void setFirstAdapter() {
		initData();
		adapter1 = new GameListImageAdapter(mContext,
				(List<GameListBeanAll>) allGamesMap
						.get(39), 11,
				0, false, true);
		mGridView1.setAdapter(adapter1);

	}
}
