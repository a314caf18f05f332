/*
 * Seeds stored games from PullDBData only when getAllMyGameList returns null; any non-null result,
 * even an empty list, skips seeding, and a null pulled list inserts nothing.
 */
package com.privaria.project.browser.db;

import android.content.Context;

import com.privaria.project.foxdownload.games.GameListBeanAll;
import com.privaria.project.browser.model.GameListModel;
import com.privaria.project.browser.pull.PullDBData;

import java.util.List;

public class InitDBData {
	
	public static void getGameListFromXML(Context context) {
		if(GameListModel.getAllMyGameList(context) != null) {
			return;
		}
		List<GameListBeanAll> list = PullDBData.pullGameList(context);
		if(list != null) {
			for(GameListBeanAll tmp:list) {
				GameListModel.insertSingleGame(tmp,context);
			}
		}
	}

}
