package com.privaria.project.browser.games.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.utils.ApplicationUtils;

/**
 * One downloading game: name, size, progress bar and percentage, and a pause (while running) or
 * start (while paused) icon.
 */
public class DownloadingItemView extends RelativeLayout {
	private TextView txtTitle;
	private TextView txtSize;
	private TextView txtSay;
	private ImageView downloadState;
	private ProgressBar mProgressBar;
	private Context mContext;

	public DownloadingItemView(Context context) {
		super(context);
		mContext = context;
		String pkg = context.getPackageName();
		addView(LayoutInflater.from(context).inflate(ApplicationUtils.getResId("layout", "browser_downloading_item_view", pkg), null));
		txtTitle = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_title", pkg));
		txtSize = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_size", pkg));
		txtSay = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_say", pkg));
		downloadState = (ImageView) findViewById(ApplicationUtils.getResId("id", "browser_downloadState", pkg));
		mProgressBar = (ProgressBar) findViewById(ApplicationUtils.getResId("id", "browser_download_progressbar", pkg));
		mProgressBar.setMax(100);
	}

	public void updateDownloadProgressAndStatus(int progress, int status, long fileSize) {
		progress = Math.max(progress, 0);
		mProgressBar.setProgress(progress);
		txtSay.setText(getDownloadStatusString(status, progress));
		txtSize.setText(getFileStr(fileSize));
	}

	public void updateStatus(DownloadStatus status) {
		updateDownloadProgressAndStatus(status.progress, status.status, status.fileSize);
	}

	public void setData(GameObject song) {
		txtTitle.setText(song.getName());
		int progress = song.getSize() > 0 ? (int) (song.getDownloadedsize() * 100L / song.getSize()) : 0;
		updateDownloadProgressAndStatus(progress, song.getDownloadstatus(), song.getSize());
	}

	private CharSequence getDownloadStatusString(int status, int progress) {
		String pkg = mContext.getPackageName();
		switch (status) {
		case 3:
			downloadState.setImageResource(ApplicationUtils.getResId("drawable", "browser_download_pause_xml", pkg));
			return Math.min(progress, 99) + "%";
		case 4:
		case 6:
			downloadState.setImageResource(ApplicationUtils.getResId("drawable", "browser_download_start_xml", pkg));
			return Math.min(progress, 99) + "%";
		case 1:
			return "已下载";
		default:
			return "";
		}
	}

	public String getFileStr(long gameSize) {
		if (gameSize <= 0) {
			return mContext.getString(ApplicationUtils.getResId("string", "unKnow_gameSize", mContext.getPackageName()));
		} else if (gameSize > 1024 * 1024) {
			return String.format("%.2fM", gameSize / (1024.0 * 1024));
		} else if (gameSize > 1024) {
			return String.format("%.2fKB", gameSize / 1024.0);
		}
		return String.format("%.2fB", (double) gameSize);
	}
}
