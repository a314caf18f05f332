package com.privaria.project.browser.games.download;

import android.content.Context;
import android.view.View;

import com.privaria.project.browser.download.DownloadBaseAdapter;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the running and paused downloads and reapplies the last status DownloadActivity received
 * to each row when it is bound.
 */
public class DownloadingListAdapter extends DownloadBaseAdapter {

	/** Download id to the row position it was last bound at. */
	public HashMap<Integer, Integer> itemIdPositionMaps;
	/** Row position to the last status received for it. */
	public HashMap<Integer, DownloadStatus> positionStatusMap;

	public DownloadingListAdapter(Context context, ArrayList list) {
		super(context, list);
		itemIdPositionMaps = new HashMap<Integer, Integer>();
		positionStatusMap = new HashMap<Integer, DownloadStatus>();
	}

	@Override
	public void bindView(View view, Context context, int position, Object info, boolean isClick) {
		GameObject song = (GameObject) info;
		if (song != null) {
			DownloadingItemView item = (DownloadingItemView) view;
			itemIdPositionMaps.put(song.getId(), position);
			item.setData(song);
			if (positionStatusMap.get(position) != null) {
				item.updateStatus(positionStatusMap.get(position));
			}
		}
	}

	@Override
	public void deleteSourceByIndex(int index) {
		// the rows after index move up one, and so do their ids' positions and last statuses
		itemIdPositionMaps.remove(((GameObject) mList.get(index)).getId());
		for (Map.Entry<Integer, Integer> e : itemIdPositionMaps.entrySet()) {
			if (e.getValue() > index) {
				e.setValue(e.getValue() - 1);
			}
		}
		for (int i = index; i < mList.size(); i++) {
			positionStatusMap.put(i, positionStatusMap.get(i + 1));
		}
		super.deleteSourceByIndex(index);
	}

	@Override
	public View newView(View view, Object info) {
		return new DownloadingItemView(mContext);
	}
}
