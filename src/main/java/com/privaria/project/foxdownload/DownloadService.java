package com.privaria.project.foxdownload;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.IMusicDownloadInterface$Stub;
import com.privaria.project.foxdownload.utils.Common;
import com.privaria.project.foxdownload.utils.FileManipulation;
import com.privaria.project.foxdownload.utils.SystemSettingHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Downloads the queued games over HTTP, one thread per game, resuming a partial file with a Range
 * request. Rows are kept in the download table through GameDB and every change is broadcast as
 * "status_change". Status codes: 1 finished, 2 cancelled, 3 downloading, 6 paused (also after an
 * error). Started and bound through Utils.bindToDownloadService; DownloadActivity sends the pause,
 * resume and cancel actions with startService.
 */
public class DownloadService extends Service {
	private static final String TAG = "DownloadService";

	private final HashMap<Integer, Task> mTasks = new HashMap<Integer, Task>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GameDB mGameDB;

	private final IMusicDownloadInterface$Stub mBinder = new IMusicDownloadInterface$Stub() {
		@Override
		public void downloadTrack(int downloadId, String strUrl, int easyGameId) {
			start(downloadId, strUrl, easyGameId);
		}

		@Override
		public int getDownloadProgress(int downloadId) {
			Task task = mTasks.get(downloadId);
			return task == null ? 0 : task.percent();
		}

		@Override
		public int getDownloadStatus(int downloadId) {
			Task task = mTasks.get(downloadId);
			return task == null ? mGameDB.isExsitTrack(downloadId) : task.status;
		}

		@Override
		public int[] getCurrentDownloadList() {
			int[] ids = new int[mTasks.size()];
			int i = 0;
			for (Integer id : mTasks.keySet()) {
				ids[i++] = id;
			}
			return ids;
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
			Task task = mTasks.get(id);
			GameObject game = mGameDB.queryById(id);
			if ("download_cmd_pause_download".equals(action)) {
				if (task != null) {
					task.status = 6;
				}
			} else if ("download_cmd_pause_resume_download".equals(action)) {
				if (task == null && game != null) {
					start(id, game.getUrl(), game.getEasyGameId());
				}
			} else if ("download_cmd_cancel_download".equals(action)) {
				if (task != null) {
					task.status = 2;
				} else if (game != null) {
					if (game.getDownloadpath() != null) {
						new File(game.getDownloadpath()).delete();
					}
					mGameDB.updateGameStateById(id, 2);
					Common.myDowningHasMap.remove(id);
				}
			}
		}
		return START_NOT_STICKY;
	}

	private void start(int id, String url, int easyGameId) {
		if (mTasks.containsKey(id) || url == null) {
			return;
		}
		File dir = SystemSettingHelper.getSavePath(this) == 0
				? new File(Environment.getExternalStorageDirectory(), ".foxIME/download")
				: new File(Common.DOWNLOAD_SELF_PATH);
		dir.mkdirs();
		Task task = new Task(id, url, easyGameId, new File(dir, String.valueOf(id)));
		mTasks.put(id, task);
		new Thread(task, TAG + id).start();
	}

	/** One game's download; its status is set to 6 or 2 from outside to stop it. */
	private class Task implements Runnable {
		final int id;
		final int easyGameId;
		final String url;
		final File file;
		volatile int status = 3;
		long size = -1;
		long downloaded;

		Task(int id, String url, int easyGameId, File file) {
			this.id = id;
			this.url = url;
			this.easyGameId = easyGameId;
			this.file = file;
		}

		int percent() {
			return size > 0 ? (int) (downloaded * 100 / size) : 0;
		}

		public void run() {
			downloaded = file.length();
			report(status);
			RandomAccessFile out = null;
			InputStream in = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(30 * 1000);
				connection.setReadTimeout(30 * 1000);
				if (downloaded > 0) {
					connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
				}
				int code = connection.getResponseCode();
				if (code == HttpURLConnection.HTTP_PARTIAL) {
					String range = connection.getHeaderField("Content-Range");
					size = Long.parseLong(range.substring(range.lastIndexOf('/') + 1));
				} else if (code == HttpURLConnection.HTTP_OK) {
					// the server sent the whole file, so start it again
					downloaded = 0;
					size = connection.getContentLength();
				} else {
					throw new FileNotFoundException(url + ": " + code);
				}
				out = new RandomAccessFile(file, "rw");
				out.setLength(downloaded);
				out.seek(downloaded);
				in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				int count = 0;
				while (status == 3) {
					int len = in.read(buffer);
					if (len < 0) {
						status = 1;
						break;
					}
					out.write(buffer, 0, len);
					downloaded += len;
					if (++count % 4 == 0) {
						report(status);
					}
				}
			} catch (FileNotFoundException e) {
				LOG.e(true, TAG, "not found " + url);
				status = 6;
			} catch (SocketTimeoutException e) {
				LOG.e(true, TAG, "timeout " + url);
				status = 6;
			} catch (UnknownHostException e) {
				LOG.e(true, TAG, "unknown host " + url);
				status = 6;
			} catch (IOException e) {
				LOG.e(true, TAG, "download error " + url + " " + e);
				status = 6;
			} finally {
				close(out);
				close(in);
			}
			if (status == 2) {
				file.delete();
			}
			report(status);
		}

		/** Stores and broadcasts the state on the main thread; a final state ends the task. */
		private void report(final int state) {
			final int progress = percent();
			final long size = this.size;
			final long downloaded = this.downloaded;
			mHandler.post(new Runnable() {
				public void run() {
					if (state != 3) {
						mTasks.remove(id);
					}
					mGameDB.updateGameSizeById(id, size, state, downloaded, file.getAbsolutePath());
					if (state == 2) {
						Common.myDowningHasMap.remove(id);
					} else {
						DownloadStatus ds = new DownloadStatus();
						ds.setPositionId(id);
						ds.setStatus(state);
						ds.setProgress(progress);
						ds.setFileSize(size);
						Common.myDowningHasMap.put(id, ds);
					}
					Intent intent = new Intent("status_change");
					intent.putExtra("track_id", id);
					intent.putExtra("easyGameId", easyGameId);
					intent.putExtra("download_status", state);
					intent.putExtra("download_percent", progress);
					intent.putExtra("download_file_size", size);
					sendBroadcast(intent);
					if (state == 1) {
						FileManipulation.install(file.getAbsolutePath(), DownloadService.this, 0);
					}
				}
			});
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
