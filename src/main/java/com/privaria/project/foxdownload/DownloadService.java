package com.privaria.project.foxdownload;

import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.foxdownload.utils.Common;

import java.util.HashMap;

/**
 * The famous games' download service: the browser's DownloadService (one DownloadManager per
 * game, "status_change" broadcasts, the pause, resume and cancel actions) over the famous games'
 * own download table (GameDB) and Common.myDowningHasMap. Started and bound through
 * Utils.bindToDownloadService.
 */
public class DownloadService extends com.privaria.project.browser.download.DownloadService {

	private GameDB mGameDB;

	@Override
	public void onCreate() {
		super.onCreate();
		mGameDB = new GameDB(this);
	}

	@Override
	protected void store(int id, long size, int status, long downloaded, String path) {
		// The engine's progress is written to the famous games' table (GameDB), not the browser's
		// own table.
		mGameDB.updateGameSizeById(id, size, status, downloaded, path);
	}

	@Override
	protected com.privaria.project.browser.download.GameObject stored(int id) {
		GameObject game = mGameDB.queryById(id);
		// null tells the engine that this id has no stored row.
		if (game == null) {
			return null;
		}
		com.privaria.project.browser.download.GameObject row = new com.privaria.project.browser.download.GameObject();
		row.setUrl(game.getUrl());
		row.setEasyGameId(game.getEasyGameId());
		row.setDownloadpath(game.getDownloadpath());
		row.setDownloadstatus(game.getDownloadstatus());
		// the engine's row keeps int sizes
		row.setSize((int) game.getSize());
		row.setDownloadedsize((int) game.getDownloadedsize());
		return row;
	}

	@Override
	protected HashMap<Integer, DownloadStatus> states() {
		// This is the same static map that GameListActivity reads, so the list shows the service's
		// progress.
		return Common.myDowningHasMap;
	}
}
