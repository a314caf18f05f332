package com.privaria.project.browser.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.OnDownloadStatusChangedListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs one DownloadManager (the download engine: Range resume, status 1 finished, 2 cancelled,
 * 3 downloading, 6 paused or failed) per download id, keeps the download table and
 * Common.myDowningHasMap up to date and broadcasts every change the engine reports (progress
 * every 20 reads) as "status_change". Bound through Utils.bindToDownloadService; the screens send
 * the pause, resume and cancel actions with startService. The famous games'
 * foxdownload.DownloadService runs the same engine over its own table and map.
 */
public class DownloadService extends Service {
	private static final String TAG = "DownloadService";

	/**
	 * Paused engines stay here so a resume reuses them; report drops finished and cancelled ones.
	 */
	private final HashMap<Integer, Download> mDownloads = new HashMap<Integer, Download>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GameDB mGameDB;

	private final IMusicDownloadInterface$Stub mBinder = new IMusicDownloadInterface$Stub() {
		@Override
		public void downloadTrack(int downloadId, String strUrl, int easyGameId) {
			start(downloadId, strUrl, easyGameId);
		}

		@Override
		public int getDownloadProgress(int downloadId) {
			Download download = mDownloads.get(downloadId);
			return download == null ? 0 : download.percent();
		}

		@Override
		public int getDownloadStatus(int downloadId) {
			Download download = mDownloads.get(downloadId);
			// With no live engine, this answers from the stored row, or 0 when there is none.
			if (download != null) {
				return download.manager.getStatus();
			}
			GameObject row = stored(downloadId);
			return row == null ? 0 : row.getDownloadstatus();
		}

		@Override
		public int[] getCurrentDownloadList() {
			List<Integer> ids = new ArrayList<Integer>();
			for (Download download : mDownloads.values()) {
				// Only status 3 (downloading) counts; paused or failed engines are left out.
				if (download.manager.getStatus() == 3) {
					ids.add(download.id);
				}
			}
			int[] list = new int[ids.size()];
			for (int i = 0; i < list.length; i++) {
				list[i] = ids.get(i);
			}
			return list;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mGameDB = new GameDB(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (action != null) {
			int id = intent.getIntExtra("track_id", -1);
			Download download = mDownloads.get(id);
			// The row is read only when no engine is live, since a live engine's state is newer.
			GameObject row = download == null ? stored(id) : null;
			if ("download_cmd_pause_download".equals(action)) {
				if (download != null) {
					download.manager.pauseDownloading();
				}
			} else if ("download_cmd_pause_resume_download".equals(action)) {
				if (download != null) {
					download.manager.resumeDownloading();
				} else if (row != null) {
					start(id, row.getUrl(), row.getEasyGameId());
				}
			} else if ("download_cmd_cancel_download".equals(action)) {
				if (download != null) {
					download.manager.cancelDownloading();
				} else if (row != null) {
					// no engine since the service started: drop the partial file and the row's state
					if (row.getDownloadpath() != null) {
						new File(row.getDownloadpath()).delete();
					}
					store(id, row.getSize(), 2, row.getDownloadedsize(), row.getDownloadpath());
					states().remove(id);
				}
			}
		}
		return START_NOT_STICKY;
	}

	/** Writes a download's state to this service's download table. */
	protected void store(int id, long size, int status, long downloaded, String path) {
		mGameDB.updateGameSizeById(id, size, status, downloaded, path);
	}

	/** The stored row of a download (url, easyGameId, path, state), or null. */
	protected GameObject stored(int id) {
		return mGameDB.queryById(id);
	}

	/** The download states the screens read, by download id. */
	protected HashMap<Integer, DownloadStatus> states() {
		return Common.myDowningHasMap;
	}

	private void start(int id, String url, int easyGameId) {
		Download download = mDownloads.get(id);
		if (download != null) {
			// A second start while running is ignored; a paused or failed engine is resumed.
			if (download.manager.getStatus() != 3) {
				download.manager.resumeDownloading();
			}
			return;
		}
		try {
			download = new Download(id, easyGameId, new DownloadManager(id, new URL(url), this));
		} catch (MalformedURLException e) {
			Log.e(TAG, "bad url " + url, e);
			return;
		}
		// Registered before starting, so status queries and a pause that arrive meanwhile find the
		// engine.
		mDownloads.put(id, download);
		download.manager.startDownload();
	}

	/** Stores, keeps in the state map and broadcasts a download's state; runs on the main thread. */
	private void report(Download download, int status) {
		DownloadManager manager = download.manager;
		long size = manager.getTrackSize();
		int percent = download.percent();
		store(download.id, size, status, manager.getDownloadedSize(), manager.getLocalPath());
		// Status 2 is cancelled; its entry leaves the state map, so screens stop showing it.
		if (status == 2) {
			states().remove(download.id);
		} else {
			DownloadStatus ds = states().get(download.id);
			if (ds == null) {
				ds = new DownloadStatus();
				states().put(download.id, ds);
			}
			ds.setStatus(status);
			ds.setProgress(percent);
			ds.setFileSize(size);
		}
		// Finished or cancelled engines are dropped, but only if no newer engine for the id has
		// replaced this one.
		if ((status == 1 || status == 2) && mDownloads.get(download.id) == download) {
			mDownloads.remove(download.id);
		}
		Intent intent = new Intent("status_change");
		intent.putExtra("track_id", download.id);
		intent.putExtra("easyGameId", download.easyGameId);
		intent.putExtra("download_status", status);
		intent.putExtra("download_percent", percent);
		intent.putExtra("download_file_size", size);
		sendBroadcast(intent);
	}

	/** One id's engine; its changes are reported on the main thread. */
	private class Download implements OnDownloadStatusChangedListener {
		final int id;
		final int easyGameId;
		final DownloadManager manager;

		Download(int id, int easyGameId, DownloadManager manager) {
			this.id = id;
			this.easyGameId = easyGameId;
			this.manager = manager;
			manager.setOnDownloadStatusChangedListener(this);
		}

		int percent() {
			// Without a known size the engine's progress is not used, and 0 is reported.
			return manager.getTrackSize() > 0 ? manager.getDownloadProgress() : 0;
		}

		public void onDownloadStatusChanged(final int status) {
			// Posted so that report always runs on the main thread, whatever thread the engine
			// calls from.
			mHandler.post(new Runnable() {
				public void run() {
					report(Download.this, status);
				}
			});
		}

		public void onErrorHappened(int code) {
			// Only logged; the engine's status change carries the failure to the screens.
			Log.e(TAG, "download " + id + " failed, code " + code);
		}
	}
}
