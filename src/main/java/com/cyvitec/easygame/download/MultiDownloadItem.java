package com.cyvitec.easygame.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvitec.easygame.utils.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the store's downloads, each on a thread of its own: an HTTP GET of the url, from the given
 * position on by a Range request, into the file of its name (MyApplication.getApkFile). Start,
 * progress, pause, finish and errors go to the callback on the main thread; AllPause when the
 * last running download has stopped. At most MAX_RUNNING run at once.
 */
public class MultiDownloadItem {
	/**
	 * Only canDownload checks this cap; startDownload starts whatever it is given.
	 */
	private static final int MAX_RUNNING = 3;

	public interface DownloadItemCb {
		void DownloadError(String file);

		void DownloadFinish(String file);

		void DownloadStart(String file);

		void DownloadUpdate(String file, int pro, long position);

		void DownloadPause(String file, long position);

		void AllPause();
	}

	private final DownloadItemCb mCb;
	/**
	 * Every callback is posted to the main looper, whichever thread the download runs on.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The map holds tasks that have not yet ended, including stopped ones still winding down.
	 */
	private final Map<String, Task> mRunning = new HashMap<String, Task>();

	public MultiDownloadItem(Context context, DownloadItemCb cb) {
		mCb = cb;
	}

	public synchronized boolean canDownload() {
		return mRunning.size() < MAX_RUNNING;
	}

	/** The tag is not used. A download of the name still running goes on. */
	public synchronized void startDownload(String name, String url, Object tag, long position) {
		Task running = mRunning.get(name);
		// A stopped task that has not ended yet is replaced. Its end then leaves the new task's
		// entry alone.
		if (running == null || running.stopped) {
			Task task = new Task(name, url, position);
			mRunning.put(name, task);
			task.start();
		}
	}

	public synchronized void stopDownload(String name) {
		Task task = mRunning.get(name);
		if (task != null) {
			// Stopping only sets a flag. The thread sees it before its next read, so the pause
			// report comes after that.
			task.stopped = true;
		}
	}

	public synchronized void stopAllDownload() {
		for (Task task : mRunning.values()) {
			task.stopped = true;
		}
	}

	private class Task extends Thread {
		final String name;
		final String url;
		long position;
		/**
		 * The flag is set from other threads and read by the download thread.
		 */
		volatile boolean stopped;

		Task(String name, String url, long position) {
			this.name = name;
			this.url = url;
			this.position = position;
		}

		@Override
		public void run() {
			post(new Runnable() {
				public void run() {
					mCb.DownloadStart(name);
				}
			});
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// The Range header is sent only when resuming. For example, a position of 1000
				// asks for bytes=1000-.
				if (position > 0) {
					conn.setRequestProperty("Range", "bytes=" + position + "-");
				}
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException(url + ": HTTP " + code);
				}
				// A 200 means the server sent the whole file, so the download starts over from 0.
				if (code == HttpURLConnection.HTTP_OK) {
					position = 0;
				}
				// The total is the resume point plus what is left. For example, resuming at 1000
				// with 9000 bytes to come gives 10000; after 500 more bytes pro is 1500*100/10000
				// = 15.
				long total = position + conn.getContentLengthLong();
				File file = MyApplication.getApkFile(name);
				file.getParentFile().mkdirs();
				try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
					// Anything past the resume point is cut off, so the file holds only verified
					// bytes. After a 200 this empties it.
					out.setLength(position);
					out.seek(position);
					byte[] buf = new byte[4096];
					for (int n; !stopped && (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						position += n;
						// The percentage is computed in long before the cast, so large files do
						// not overflow.
						final int pro = (int) (position * 100 / total);
						final long at = position;
						post(new Runnable() {
							public void run() {
								mCb.DownloadUpdate(name, pro, at);
							}
						});
					}
				} finally {
					conn.disconnect();
				}
				// A stop seen after the last read still counts as paused.
				end(stopped ? 1 : 0);
			} catch (IOException e) {
				e.printStackTrace();
				// This catches a status other than 200 or 206 as well as I/O errors, and both
				// count as failed.
				end(2);
			}
		}

		/** 0 finished, 1 paused, 2 failed. */
		private void end(final int how) {
			// The position is captured before posting, so the callback gets the value at the end.
			final long at = position;
			final boolean last;
			synchronized (MultiDownloadItem.this) {
				// Removing with both arguments drops the entry only if it is still this task, so a
				// newer task of the same name keeps its entry.
				mRunning.remove(name, this);
				last = mRunning.isEmpty();
			}
			post(new Runnable() {
				public void run() {
					if (how == 0) {
						mCb.DownloadFinish(name);
					} else if (how == 1) {
						mCb.DownloadPause(name, at);
					} else {
						mCb.DownloadError(name);
					}
					// AllPause follows a pause or an error of the last running task, never a
					// finish.
					if (how != 0 && last) {
						mCb.AllPause();
					}
				}
			});
		}
	}

	private void post(Runnable r) {
		mHandler.post(r);
	}
}
