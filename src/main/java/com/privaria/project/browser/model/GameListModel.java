/*
 * Reads and writes game records in the gamelist table through GameListDBControl, creating a new
 * control on every call. getAllMyGameList copies each queried row into a fresh list, and
 * insertSingleGame maps one bean's fields onto named columns before inserting.
 */
package com.privaria.project.browser.model;

import android.content.ContentValues;
import android.content.Context;

import com.privaria.project.foxdownload.games.GameListBeanAll;
import com.privaria.project.browser.db.GameListDBControl;

import java.util.ArrayList;
import java.util.List;

public class GameListModel {

	/**
	 * Returns null, not an empty list, when the query gives null or zero rows, so callers must
	 * check for null.
	 */
	public static List getAllMyGameList(Context context){
		GameListDBControl gameListDBControl = new GameListDBControl(context);
		List table = gameListDBControl.query("gamelist", "select * from gamelist");
		if(table!=null&&table.size()>=1){
			List resultList = new ArrayList();
			for (int i = 0; i < table.size(); i++) {
				// Each row is cast to GameListBeanAll, so any row of another type throws
				// ClassCastException.
				GameListBeanAll gameListBeanAll = (GameListBeanAll)table.get(i);
				resultList.add(gameListBeanAll);
			}
			
			return resultList;
		}
		return null;
	}
	
	
	//插入一条游戏记录
	public static long insertSingleGame(GameListBeanAll gameListBeanAll,Context context){
		// A null bean or an id below 1 (for example 0) inserts nothing and returns 0 instead of
		// the insert result, because the id goes into the _id column.
		if(gameListBeanAll!=null&&gameListBeanAll.getId()>=1){
			GameListDBControl gameListDBControl = new GameListDBControl(context);
			ContentValues initialValues = new ContentValues();
			// The category id is stored under the key "gategoryid" exactly as spelled, which has
			// to match the table's column name.
			initialValues.put("gategoryid", gameListBeanAll.getCategoryId());
			initialValues.put("configurl", gameListBeanAll.getConfigurl());
			initialValues.put("details", gameListBeanAll.getDetails());
			initialValues.put("howtoplay", gameListBeanAll.getHowtoplay());
			initialValues.put("_id", gameListBeanAll.getId());
			initialValues.put("operationtype", gameListBeanAll.getOperationtype());
			initialValues.put("introduction", gameListBeanAll.getIntroduction());
			initialValues.put("lastplaytime", gameListBeanAll.getLastplaytime());
			initialValues.put("name", gameListBeanAll.getName());
			initialValues.put("packagename", gameListBeanAll.getPackagename());
			initialValues.put("activityname", gameListBeanAll.getActivityname());
			initialValues.put("resolution1", gameListBeanAll.getResolution1());
			initialValues.put("resolution2", gameListBeanAll.getResolution2());
			initialValues.put("tplconurl", gameListBeanAll.getTplconurl());
			//游戏下载地址
			initialValues.put("downloadurl", gameListBeanAll.getDownloadurl());
			initialValues.put("price", gameListBeanAll.getGoodsPrice());
			
			// Returns GameListDBControl.insert's result unchanged.
			return gameListDBControl.insert("gamelist", initialValues);
		}else {
			return 0;
		}
	}
	
}
