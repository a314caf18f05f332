/*
 * Binds game records to list rows showing icon, name, category, version, size and download count,
 * plus a button and status text that follow each game's download state. That state lives in static
 * maps shared with other classes: progress and run status per list position in GameListActivity
 * (mirrored in Common), and a status per download id in Common.myDowningHasMap. The constructor
 * seeds the per-position maps from the download database, and getView reads them on every bind. A
 * button click launches an installed game or calls startdown, which queues a new download or
 * dispatches on the stored status; a row click opens the detail screen.
 */
package com.privaria.project.browser.games.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.OnlinePicture;
import com.privaria.project.browser.download.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.download.Utils;
import com.privaria.project.browser.games.GameDetailActivity;
import com.privaria.project.browser.games.GameListActivity;
import com.privaria.project.browser.utils.AppUtils;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.utils.FileManipulation;
import com.privaria.project.easygame.beans.Advertisement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GamesListViewAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Raw list whose items getView and the click handlers cast to Application; when it is null or
	 * empty, getCount is 0 and getView returns the passed-in view untouched.
	 */
	List gameList;
	private List gameObjects; // 下载数据库对象列表
	/**
	 * initDownload reads saved downloads from this database, and download() inserts each new one.
	 */
	private GameDB mGameDB;
	/**
	 * Its getType() selects the 2000-wide block of download ids for this list whenever
	 * GameListActivity.isFamous is false, so it must be non-null in that case.
	 */
	private Advertisement gameAds;
	/**
	 * Cleared and refilled on each toGameDetail call, so it only holds the picture addresses of
	 * the last game opened.
	 */
	private ArrayList picsString = new ArrayList();//应用详情页面所需的图片地址
	private LayoutInflater mInflater;

	public GamesListViewAdapter(Context context, List gameList,
			Advertisement ads) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.gameList = gameList;
		this.gameAds = ads;
		// initDownload runs last because it needs mGameDB and gameAds set;
		// GameListActivity.isFamous and typePos must already hold this list's values, since they
		// decide which saved downloads are picked up.
		mGameDB = new GameDB(context);
		// 初始化下载状态
		initDownload();
	}

	/**
	 * 下载
	 * 
	 * @param gameObject
	 *            下载项数据
	 * @param position
	 *            列表项位置
	 */
	private void download(GameObject gameObject, int position) {
		// Nothing is recorded or queued when the card check fails; otherwise the record is written
		// to the database, queued by id and URL, and a short toast confirms the start.
		if (ApplicationUtils.checkCardState(mContext, true)) {
			// 添加到数据库
			mGameDB.insert(gameObject);
			// 添加到下载队列
			Utils.downloadTrack(gameObject.getId(), gameObject.getUrl(), gameObject.getEasyGameId());
			Toast.makeText(
					mContext,
					mContext.getString(ApplicationUtils.getResId("string",
							"browser_Main_DownloadStartedMsg", mContext.getPackageName())),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Dispatches on the status stored in Common.myDowningHasMap for this download id, so the id
	 * needs an entry there; codes 1, 2, 3, 6 and 9 install, cancel, pause, resume and
	 * cancel-with-delete, and any other code does nothing.
	 */
	private void downloadChange(GameObject gameObject, int position) {
		if (gameObject != null) {
			int id = gameObject.getId();  //唯一标记
			int mStatus = Common.myDowningHasMap.get(id).getStatus();
			switch (mStatus) {
			case 1: // 安装
				gameObject.getDownloadpath();
				try {
					// The APK is looked up in a fixed download folder on external storage, named
					// by the download id alone, e.g. id 4305 gives .../17VEEBrowser/download/4305.
					FileManipulation.install(Environment.getExternalStorageDirectory() + "/17VEEBrowser/download/" + id, mContext, 0.0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2: // 删除
				// Cancel is sent to DownloadService by intent; then the id's status and the row's
				// progress are dropped from the shared maps and the list is redrawn.
				Intent stopIntent = new Intent(mContext, DownloadService.class);
				stopIntent.setAction("download_cmd_cancel_download");
				stopIntent.putExtra("track_id", id);
				stopIntent.putExtra("easyGameId", gameObject
						.getEasyGameId());
				mContext.startService(stopIntent);
				Common.myDowningHasMap.remove(id);
				GameListActivity.myProgresses.remove(position);
				Common.myProgresses.remove(position);
				notifyDataSetChanged();
				break;
			case 3: // 暂停
				// Run status 6 makes getView label the button as continue; the resume case below
				// sets 3, which getView labels as pause.
				GameListActivity.runStatus.put(position, 6);
				Intent pauseIntent = new Intent(mContext, DownloadService.class);
				pauseIntent.setAction("download_cmd_pause_download");
				pauseIntent.putExtra("track_id", id);
				pauseIntent.putExtra("easyGameId", gameObject
						.getEasyGameId());
				gameObject.setDownloadstatus(6);
				mContext.startService(pauseIntent);
				break;
			case 6: // 继续下载
				GameListActivity.runStatus.put(position, 3);
				Intent downloadIntent = new Intent(mContext,
						DownloadService.class);
				downloadIntent.setAction("download_cmd_pause_resume_download");
				downloadIntent.putExtra("track_id", id);
				downloadIntent.putExtra("easyGameId", gameObject
						.getEasyGameId());
				gameObject.setDownloadstatus(3);
				mContext.startService(downloadIntent);
				break;
			case 9: // 取消并删除文件
				// Same steps as case 2, followed by deleting the downloaded file at the fixed
				// path.
				Intent deleteIntent = new Intent(mContext, DownloadService.class);
				deleteIntent.setAction("download_cmd_cancel_download");
				deleteIntent.putExtra("track_id", id);
				deleteIntent.putExtra("easyGameId", gameObject
						.getEasyGameId());
				mContext.startService(deleteIntent);
				Common.myDowningHasMap.remove(id);
				GameListActivity.myProgresses.remove(position);
				Common.myProgresses.remove(position);
				notifyDataSetChanged();
				FileManipulation.delFile(Environment.getExternalStorageDirectory() + "/17VEEBrowser/download/" + id);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 从数据库初始化下载进度和状态
	 */
	private void initDownload() {
		// minId is the first download id this list owns, and ids run from minId to minId + 99;
		// e.g. ad type 2 and typePos 3 give 4000 + 300 = 4300, so ids 4300 to 4399 belong to this
		// tab.
		int minId = 0;
		if (GameListActivity.isFamous) {
			// 如果是love应用
			minId = 1100;
		} else {
			// 否则用运营位方式
			minId = gameAds.getType() * 2000 + GameListActivity.typePos * 100;
		}
		gameObjects = mGameDB.getDownloadGame();
		if (gameObjects != null && gameObjects.size() > 0) {
			for (Iterator<GameObject> it = gameObjects.iterator(); it.hasNext();) {
				GameObject game = it.next();
				// only this list's ids (the ad type's 2000 hold 100 per tab), so id % 100 is the row
				if (game.getSize() != 0 && game.getId() >= minId
						&& game.getId() < minId + 100) {
					// Progress is an integer percentage truncated toward zero: 30 of 120 bytes
					// gives (30 * 1.0f / 120) * 100 = 25; records with size 0 are skipped above,
					// so the divisor is never zero.
					GameListActivity.myProgresses.put(game.getId() % 100,
							(int) ((game.getDownloadedsize() * 1.0f / game
									.getSize()) * 100));
					// Saved status maps to row status as 3 to 3, 4 to 5 and 6 to 6; other codes
					// leave runStatus unset, so the row is drawn from progress alone.
					switch (game.getDownloadstatus()) {
					case 3:
						GameListActivity.runStatus.put(game.getId() % 100, 3);
						break;
					case 4:
						GameListActivity.runStatus.put(game.getId() % 100, 5);
						break;
					case 6:
						GameListActivity.runStatus.put(game.getId() % 100, 6);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	public int getCount() {
		return gameList == null ? 0 : gameList.size();
	}

	/**
	 * Returns the position itself rather than the game; the click handlers read gameList directly
	 * instead.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		if (gameList != null && gameList.size() > 0) {

			ViewHolder mHolder;
			// This label setup runs only when a row is first inflated; the same state checks after
			// this block run on every bind and overwrite these texts, because a recycled view
			// still carries the previous row's labels.
			if (view == null) {
				int resID = ApplicationUtils.getResId("layout",
						"browser_gamelist_item", mContext.getPackageName());
				view = mInflater.inflate(resID, null);
				mHolder = initHolder(view);
				/**当Item加载时，检查下载项的状态*/
				if(!(GameListActivity.runStatus.containsKey(position) && GameListActivity.runStatus.get(position) != 5)){
					if(!(GameListActivity.runStatus.containsKey(position))){
						if(GameListActivity.myProgresses.containsKey(position) && GameListActivity.myProgresses.get(position) >= 100 ){
							mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
									"browser_download_label_downloaded", mContext.getPackageName()));
							mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
									"browser_download_play", mContext.getPackageName()));
						}else{
							mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
									"browser_download_free", mContext.getPackageName()));
							mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
									"browser_download_down", mContext.getPackageName()));
						}
					}else{
						mHolder.game_item_btnstates.setText(GameListActivity.myProgresses.get(position)+"%");
						mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
								"browser_download_continue", mContext.getPackageName()));
					}
				}else{
					// For any other run status the percentage shows while below 100, exactly 100
					// reads downloaded with a play button, and values outside 0 to 100 leave the
					// texts unchanged.
					if(GameListActivity.myProgresses.containsKey(position) && GameListActivity.myProgresses.get(position) >= 0 && GameListActivity.myProgresses.get(position) <= 100){
						if (GameListActivity.myProgresses.get(position) != 100) {
							mHolder.game_item_btnstates.setText(GameListActivity.myProgresses.get(position)+"%");
						}else{
							mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
									"browser_download_label_downloaded", mContext.getPackageName()));
							mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
									"browser_download_play", mContext.getPackageName()));
						}
					}
				}
				
				int resID_bg = ApplicationUtils.getResId("drawable",
						"browser_listitem_bg", mContext.getPackageName());
				view.setBackgroundResource(resID_bg);
				view.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) view.getTag();
			}
			
			/*****下载功能*****/
			mHolder.game_item_download_btn
					.setOnClickListener(new View.OnClickListener() {

						// A game already installed under its package name is launched; otherwise
						// startdown starts or toggles its download, with the position as the row
						// key.
						public void onClick(View v) {

							if (AppUtils.checkApkExist(mContext,
									((Application) gameList.get(position)).getPackageName())) {
								AppUtils.startGameByPkg(mContext, ((Application) gameList.get(position)).getPackageName());
							} else {
								startdown(((Application) gameList.get(position)).getDownloadUrl(), ((Application) gameList.get(position)).getAppName(), position, ((Application) gameList.get(position)).getId());
							}
						}
					});
			
			/*****跳转游戏详情*****/
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					toGameDetail((Application) gameList.get(position), position);
				}
			});

			// The id is computed as in startdown; the percentage is shown only while that id still
			// has an entry in Common.myDowningHasMap, otherwise the status text is left as it was.
			if(GameListActivity.runStatus.containsKey(position) && GameListActivity.runStatus.get(position) != 5) {
				int downloadId = 0;
				if (GameListActivity.isFamous) {
					// 如果是love应用
					downloadId = 1100 + position; 
				} else {
					// 否则用运营位方式
					downloadId = gameAds.getType() * 2000  + GameListActivity.typePos * 100 +position;
				}
				if(GameListActivity.myProgresses.containsKey(position) && GameListActivity.myProgresses.get(position) >= 0 && GameListActivity.myProgresses.get(position) <= 100
						&& Common.myDowningHasMap.containsKey(downloadId)){
					if (GameListActivity.myProgresses.get(position) != 100) {
						mHolder.game_item_btnstates.setText(GameListActivity.myProgresses.get(position)+"%");
					}else{
						mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
								"browser_download_label_downloaded", mContext.getPackageName()));
						mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
								"browser_download_play", mContext.getPackageName()));
					}
				}
			}else if(!(GameListActivity.runStatus.containsKey(position))) {
				if(GameListActivity.myProgresses.containsKey(position) && GameListActivity.myProgresses.get(position) >= 100 ){
					mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
							"browser_download_label_downloaded", mContext.getPackageName()));
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_play", mContext.getPackageName()));
				}else{
					mHolder.game_item_btnstates.setText(ApplicationUtils.getResId("string",
							"browser_download_free", mContext.getPackageName()));
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_down", mContext.getPackageName()));
				}
			}else{
				// Reached only when the row's run status is 5.
				mHolder.game_item_btnstates.setText(GameListActivity.myProgresses.get(position)+"%");
				mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_continue", mContext.getPackageName()));
			}
			// Final button label: status 0 reads download, 3 reads pause, 5 and 6 read continue,
			// and any other status keeps the label set above; with no status, progress of 100 or
			// more reads play.
			if (GameListActivity.runStatus.containsKey(position)) {
				switch (GameListActivity.runStatus.get(position)) {
				case 0:
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_down", mContext.getPackageName()));
					break;
				case 3:
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_pause", mContext.getPackageName()));
					break;
				case 5:
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_continue", mContext.getPackageName()));
					break;
				case 6:
					mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
							"browser_download_continue", mContext.getPackageName()));
					break;
				}
			} else if(GameListActivity.myProgresses.containsKey(position) && GameListActivity.myProgresses.get(position) >= 100 ){
				mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
						"browser_download_play", mContext.getPackageName()));
			}else {
				mHolder.game_item_download_btn.setText(ApplicationUtils.getResId("string",
						"browser_download_down", mContext.getPackageName()));
			}
			
			if (gameList != null && gameList.size() > 0) {

				AQuery aq = new AQuery(mHolder.gameImg).id(mHolder.gameImg); // id() resets the query options image() reads
				// The icon URL is a fixed host path plus the game's icon name; it goes into the
				// view's tag, the debug log and the AQuery load, which caches in memory and on
				// file, passes target width 0 and falls back to browser_pic_bg.
				mHolder.gameImg.setTag("http://pics.gamestore.example/pictures/pic1.5/"
						+ ((Application) gameList.get(position)).getIcon());
				AQUtility.debug("http://pics.gamestore.example/pictures/pic1.5/"
						+ ((Application) gameList.get(position)).getIcon());
				/*****load picture*****/
				aq.image("http://pics.gamestore.example/pictures/pic1.5/" + ((Application) gameList.get(position)).getIcon(),
						true, true, 0,
						ApplicationUtils.getResId("drawable", "browser_pic_bg",
								mContext.getPackageName()));

				// Each text field is set only when its value is non-null, so a null value leaves
				// the recycled view's earlier text in place.
				if (null != ((Application) gameList.get(position)).getAppName()) {
					mHolder.gameName.setText(((Application) gameList.get(position)).getAppName());
				}

				if (null != ((Application) gameList.get(position)).getAppTypeName()) {
					mHolder.gameType
							.setText(mContext
									.getString(ApplicationUtils.getResId(
											"string",
											"browser_easygame_label_category",
											mContext.getPackageName()))
									+ ((Application) gameList.get(position)).getAppTypeName());
				}

				if (null != ((Application) gameList.get(position)).getVersion()) {
					mHolder.gameVersion
							.setText(mContext
									.getString(ApplicationUtils.getResId(
											"string",
											"browser_easygame_label_version",
											mContext.getPackageName()))
									+ ((Application) gameList.get(position)).getVersion());
				}

				if (null != ((Application) gameList.get(position)).getSize()) {
					mHolder.gameSize.setText(((Application) gameList.get(position)).getSize() + "M");
				}

				// The count appears only for a positive number; null or zero leaves the earlier
				// text.
				if (null != ((Application) gameList.get(position)).getDownloadNum()
						&& ((Application) gameList.get(position)).getDownloadNum() > 0) {
					mHolder.game_downtimes
							.setText(((Application) gameList.get(position)).getDownloadNum()
									+ mContext
											.getString(ApplicationUtils
													.getResId(
															"string",
															"browser_easygame_label_downNum",
															mContext.getPackageName())));
				}

			}
		}
		return view;
	}

	/**
	 * Resolves each child view by resource name at run time, so the layout must define all eight
	 * ids; it runs once per inflated row.
	 */
	public ViewHolder initHolder(View view) {
		ViewHolder mHolder = new ViewHolder();
		mHolder.gameImg = (ImageView) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_item_img", mContext.getPackageName()));
		mHolder.gameName = (TextView) view.findViewById(ApplicationUtils.getResId("id",
						"browser_game_item_title", mContext.getPackageName()));
		mHolder.gameType = (TextView) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_type", mContext.getPackageName()));
		mHolder.gameVersion = (TextView) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_item_version", mContext.getPackageName()));
		mHolder.gameSize = (TextView) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_item_size", mContext.getPackageName()));
		mHolder.game_downtimes = (TextView) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_downtimes", mContext.getPackageName()));
		mHolder.game_item_download_btn = (Button) view
				.findViewById(ApplicationUtils.getResId("id",
						"browser_game_item_download_btn", mContext.getPackageName()));
		mHolder.game_item_btnstates = (TextView) view.findViewById(ApplicationUtils.getResId("id",
				"browser_game_item_btnstates", mContext.getPackageName()));
		return mHolder;
	}
	
	
	
	/**
	 * 开始下载，已在下载队列中时切换其状态
	 * 
	 * @param url
	 *            下载地址
	 * @param appName
	 *            应用名称
	 * @param position
	 *            列表项位置
	 * @param easyGameId
	 *            游戏id
	 */
	public void startdown(String url,String appName,int position, int easyGameId) {
		// The download id packs list and row: 1100 + position for the love list, otherwise type *
		// 2000 + typePos * 100 + position, e.g. type 2, typePos 3, row 5 gives 4305; positions
		// must stay below 100 to keep ids inside the range initDownload scans.
		int downloadId = 0;
		if (GameListActivity.isFamous) {
			// 如果是love应用
			downloadId = 1100 + position; 
		} else {
			// 否则用运营位方式
			downloadId = gameAds.getType() * 2000  + GameListActivity.typePos * 100 +position;
		}
		GameObject gameObject = new GameObject();
		gameObject.setId(downloadId);
		gameObject.setUrl(url);
		gameObject.setEasyGameId(easyGameId);
		gameObject.setName(appName);
		// A new download is registered when its id is unknown and the card check passes: status 3
		// goes into Common.myDowningHasMap, and progress 0 with run status 3 goes into both the
		// GameListActivity and Common maps before download() queues it.
		if (!Common.myDowningHasMap.containsKey(downloadId) && ApplicationUtils.checkCardState(mContext, false)) {
			DownloadStatus status = new DownloadStatus();
			status.setStatus(3);
			Common.myDowningHasMap.put(downloadId, status);
			GameListActivity.myProgresses.put(position, 0);
			GameListActivity.runStatus.put(position, 3);
			
			Common.myProgresses.put(position, 0);
			Common.runStatus.put(position, 3);
			download(gameObject, position);
		} else { // 如果已下载过或者正在下载 (without a card only its message shows)
			if (ApplicationUtils.checkCardState(mContext, true)) {
				downloadChange(gameObject, position);
			}
		}
	}

	/**
	 * 打开游戏详情页面
	 * 
	 * @param gamesAndObjects
	 *            游戏数据
	 * @param position
	 *            列表项位置
	 */
	public void toGameDetail(Application gamesAndObjects, int position) {
		// picsString is reused across calls, so it is cleared first; a game with no pictures sends
		// an empty list.
		picsString.clear();
		if (gamesAndObjects.getPics() != null
				&& gamesAndObjects.getPics().size() > 0) {
			for (OnlinePicture pic : gamesAndObjects.getPics()) {
				picsString.add(pic.getAddress());
			}
		}
		Intent intent = new Intent(mContext, GameDetailActivity.class);
		intent.putExtra("name", gamesAndObjects.getAppName());
		intent.putExtra("easyGameId", gamesAndObjects.getId());
		intent.putExtra("type", gamesAndObjects.getAppTypeName());
		intent.putExtra("icon", gamesAndObjects.getIcon());
		intent.putExtra("version", gamesAndObjects.getVersion());
		intent.putExtra("size", gamesAndObjects.getSize());
		intent.putStringArrayListExtra("pics", picsString);
		intent.putExtra("package", gamesAndObjects.getPackageName());
		intent.putExtra("description", gamesAndObjects.getDescription());
		intent.putExtra("appid", gamesAndObjects.getId());
		intent.putExtra("uploadtime", gamesAndObjects.getUploadTime());
		intent.putExtra("downloadurl", gamesAndObjects.getDownloadUrl());
		// The love list sends a fixed category 39 and typePos 1; other lists send the ad type and
		// the current typePos.
		if (GameListActivity.isFamous) {
			intent.putExtra("categoryid", 39);
			intent.putExtra("typePos", 1);
		} else {
			intent.putExtra("categoryid", gameAds.getType());
			intent.putExtra("typePos", GameListActivity.typePos);
		}
		intent.putExtra("position", position);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * Kept in each row's tag so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder{
		
		public ImageView gameImg;

		public TextView gameName;

		public TextView gameType;

		public TextView gameVersion;

		public TextView gameSize;

		public TextView game_downtimes;

		public Button game_item_download_btn;

		public TextView game_item_btnstates;

	}

}
