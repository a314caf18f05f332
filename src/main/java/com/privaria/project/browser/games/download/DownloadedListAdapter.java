/*
 * List adapter for finished downloads that always creates a new DownloadedItemView per row and
 * binds its title and buttons. Delete asks for confirmation, then removes the file, the GameDB
 * record and the shared map entry. After that it clicks the activity's finished-tab button, which
 * reloads the list from GameDB. Install passes the stored path to FileManipulation.install.
 */
package com.privaria.project.browser.games.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.project.browser.download.DownloadBaseAdapter;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.download.Utils;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.foxdownload.utils.FileManipulation;

import java.io.File;
import java.util.List;

public class DownloadedListAdapter extends DownloadBaseAdapter {
	public final static String TAG = DownloadedListAdapter.class
			.getSimpleName();

	Context mContext;
	GameDB mSongDB;
	Button mDownloadedBtn;

	/**
	 * btn is the finished-tab button, clicked after a deletion to refresh the list.
	 */
	public DownloadedListAdapter(Context context, List list, Button btn) {
		super(context, list);
		mContext = context;
		mSongDB = new GameDB(mContext);
		mDownloadedBtn = btn;
	}

	/**
	 * Listeners are created on every bind, so each one captures the position and song of that
	 * bind.
	 */
	public void bindView(View view, Context context, int position, GameObject song,
			boolean selected) {
		DownloadedItemView itemView = (DownloadedItemView) view;
		itemView.setData(song);
		itemView.setBtnDeleteListener(getBtnDeleteListener(position, song));
		itemView.setBtnInstallListener(getBtnInstallListener(position, song));
	}

	@Override
	public void bindView(View view, Context context, int position, Object info,
			boolean isClick) {
		bindView(view, context, position, (GameObject) info, isClick);
	}

	public View.OnClickListener getBtnDeleteListener(final int position,
			final GameObject song) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Both actions check the SD card first. If it is unavailable, only a toast is
				// shown.
				if (!Utils.checkSdcardAvailable()) {
					Toast.makeText(mContext, "SD卡不可用，请稍后再试", Toast.LENGTH_LONG)
							.show();
				} else {
					AlertDialog.Builder Retry = new AlertDialog.Builder(mContext);
					TextView tv1 = new TextView(mContext);
					tv1.setText("\t您确定要删除“ " + song.getName() + " ”吗 ?");
					tv1.setTextSize(16);
					tv1.setTextColor(Color.WHITE);
					DialogInterface.OnClickListener retryDownloadSure = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							String filePath = song.getDownloadpath();
							// The file is deleted only if it exists, and the delete result is not
							// checked before the record is removed.
							File file = new File(filePath);
							if (file.exists()) {
								file.delete();
							}
							mSongDB.deleteById(song.getId());
							Common.myDowningHasMap.remove(Integer.valueOf(song.getId()));

							Toast.makeText(mContext, "已删除 “" + song.getName() + "” ", Toast.LENGTH_LONG).show();

							// The row is removed locally, then the tab click rebuilds the adapter
							// from GameDB without the deleted record.
							deleteSourceByIndex(position);
							mDownloadedBtn.performClick();
						}
					};
					Retry.setTitle("提示");
					Retry.setView(tv1);
					Retry.setPositiveButton("确定", retryDownloadSure);
					Retry.setNegativeButton("取消", null);
					Retry.show();
				}

			}
		};
	}

	public View.OnClickListener getBtnInstallListener(final int position, final GameObject song) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				if (!Utils.checkSdcardAvailable())
					Toast.makeText(mContext, "SD卡不可用，请稍后再试", Toast.LENGTH_LONG)
							.show();
				else {
					if (null != song) {
						String downloadPath = song.getDownloadpath();
						try {
							// Install failures are only logged, and the user gets no message.
							FileManipulation.install(downloadPath, mContext, 0.0);
						} catch (Exception e) {
							Log.d(TAG, "install " + song.getName() + "wrongs");
							e.printStackTrace();
						}
					}
				}
			}
		};
	}

	/**
	 * The passed view is ignored, and a new row view is returned each time.
	 */
	public View newView(View view, GameObject song) {
		return new DownloadedItemView(mContext);
	}

	@Override
	public View newView(View view, Object info) {
		return newView(view, (GameObject) info);
	}
}
