/*
 * List adapter for in-progress downloads, with one DownloadingItemView per row. Each bind records
 * the game's id against its current position and, if a DownloadStatus is stored for that position
 * in positionStatusMap, shows it on the row.
 */
package com.privaria.project.foxdownload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.LOG;
import com.privaria.project.foxdownload.view.DownloadingItemView;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadingListAdapter extends DownloadBaseAdapter<GameObject> {

	private static final boolean DBG = true;
	private static final String TAG = "DownloadingListAdapter";
	private LayoutInflater mInflater;
	/**
	 * Hides the base class's field of the same name: code using this class's type reaches this
	 * map, while code using the base type reaches the other one.
	 */
	public HashMap<Integer, Integer> itemIdPositionMaps;
	/**
	 * Keyed by row position. Nothing in this class adds to it; bindView only reads it.
	 */
	public HashMap<Integer, DownloadStatus> positionStatusMap;
	private Context mContext;

	/**
	 * 构造器
	 * 
	 */
	public DownloadingListAdapter(Context context, ArrayList<GameObject> list) {
		super(context, list);
		mContext = context;
		itemIdPositionMaps = new HashMap<Integer, Integer>();
		positionStatusMap = new HashMap<Integer, DownloadStatus>();
	}

	@Override
	public void bindView(View view, Context context, int index,
			GameObject game, boolean currentIsClicked) {

		// A null game skips the binding, so a recycled row keeps whatever it showed before.
		if (game != null) {
			DownloadingItemView downloadingItem = (DownloadingItemView) view;
			LOG.d(DBG, TAG, "下载所用Adapter view: " + downloadingItem.toString());
			// A game bound at a new position overwrites its old entry. Entries of other games that
			// pointed at this position are not removed.
			itemIdPositionMaps.put(game.getId(), index);
			downloadingItem.setData(game);
			if (positionStatusMap.get(index) != null) {
				// The stored status is applied after setData, so it is the last thing set on the
				// row.
				downloadingItem.updateStatus(positionStatusMap.get(index));
				LOG.d(DBG, TAG, "updateStatus");
			}

			LOG.d(DBG, TAG, "bindView");
		}
	}

	@Override
	public View newView(View convertView, GameObject obj) {
		return new DownloadingItemView(mContext);
	}

}
