/*
 * Caches game-list JSON in the app's private files and turns it into objects. writetoFile stores a
 * string under a file name, and readFile returns it decoded as UTF-8. The cached text can then go
 * to parseJson or parseJson2BeanAll. Both parsers expect a top-level JSON array of game objects,
 * and both return null for empty input or any parse error. readStream collects an InputStream into
 * a UTF-8 string.
 */
package com.privaria.project.foxdownload.utils;

import android.content.Context;

import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.OnlinePicture;
import com.privaria.project.foxdownload.games.GameListBeanAll;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesCacheUtils {

	
	/**
	 * 
	 * @description 存储内容到缓存
	 */
public static void writetoFile(Context context,String content,String cacheFileName){
	
		
	FileOutputStream fos = null ;
	
		try {
			// MODE_PRIVATE replaces any earlier content of the file instead of appending, so the
			// file holds only the latest document written.
			fos = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE) ;
			fos.write(content.getBytes());
		} catch (FileNotFoundException e) {
			// Failures are only logged, so the caller gets no sign that the cache was not written.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the file is released even when the write fails; fos stays null
			// when openFileOutput itself threw.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
}
	
	
	
/**
 * 
 * @description 读取缓存
 * @return
 */
public static String readFile(Context context,String cacheFileName){
		
	// Return contract: null when the cache file does not exist, an empty string on a read error,
	// and otherwise the file's text.
	String cacheContent = null ;
	FileInputStream fin = null ;
	
	try{
				fin =  context.openFileInput(cacheFileName);
				
			  if(fin != null){
				  // The buffer is sized by available() and filled with a single read, so the whole
				  // cache is taken in one pass.
				  int size = fin.available();
				  byte[] buffer = new byte[size];
				  
				  fin.read(buffer);
				  cacheContent = new String (buffer,"utf-8");
			  }
			
	} catch (FileNotFoundException e) {
		// A missing cache gives null, which both parsers treat as no data.
		cacheContent = null ;
	} catch (IOException e){
		e.printStackTrace();
		// A read error gives an empty string; the parsers trim it, compare it to empty and return
		// null, just as they do for a missing file.
		cacheContent = "" ;
	} finally {
		if(fin != null){
			try {
				fin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
		
		return cacheContent ;
	}



/**
 * 解析json数据
 * @param content
 * @return
 */
public static List<Application> parseJson(String content){
	
	List<Application> appList =null;
	
	// An empty JSON array gives an empty list, while blank input gives null.
	if(content == null || "".equals(content.trim())){//json为空或为null 
		return null ;
	}else{//开始解析json
		
		appList = new ArrayList<Application>(); 
		try {
		
			JSONArray jsonArray_allGame = new JSONArray(content);
			
			// Every element must be an object holding every key read below, because getString,
			// getInt and getLong throw JSONException when a key is absent.
			for (int i = 0; i < jsonArray_allGame.length(); i++) {
				JSONObject jo_game = jsonArray_allGame.getJSONObject(i);
				
				Application app = new Application();
				app.setAppName(jo_game.getString("appName"));
				app.setDescription(jo_game.getString("description"));
				app.setDownloadNum(jo_game.getInt("downloadNum"));
				app.setAppTypeName(jo_game.getString("typeName"));
				app.setDownloadUrl(jo_game.getString("downloadUrl"));
				app.setIcon(jo_game.getString("icon"));
				app.setIcon4Famous(jo_game.getString("icon4Famous"));
				app.setId(jo_game.getInt("id"));
				
				app.setPackageName(jo_game.getString("packageName"));
				app.setSize(jo_game.getString("size"));
				app.setVersion(jo_game.getString("version"));
				// uploadTime is read as epoch milliseconds, which is what Date(long) expects.
				app.setUploadTime(new Date(jo_game.getLong("uploadTime")));
				
				
				// pics is required as well; only each picture's address is kept.
				JSONArray jsonArray_pics = jo_game.getJSONArray("pics");
				List<OnlinePicture> piclist =  new ArrayList<OnlinePicture>();
				for (int j = 0; j < jsonArray_pics.length(); j++) {
					JSONObject jo_pic = jsonArray_pics.getJSONObject(j);
	
					OnlinePicture op = new OnlinePicture();
					
					op.setAddress(jo_pic.getString("address"));

					
					piclist.add(op);
				}
				app.setPics(piclist);
				
				appList.add(app);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			// One bad entry throws away everything already parsed, so callers get either the full
			// list or null.
			appList =null;
		}
		
	}

	return appList;
	
}

/**
 * Parses the same game list for the browser's game grid: one GameListBeanAll per game, its
 * icon4Famous as resolution2 (the grid's icon) and its icon as resolution1. Null for empty
 * content or content that does not parse.
 */
public static List<GameListBeanAll> parseJson2BeanAll(String content){
	if(content == null || "".equals(content.trim())){
		return null ;
	}
	List<GameListBeanAll> beanList = new ArrayList<GameListBeanAll>();
	try {
		// Follows the same all-or-nothing rule as parseJson: a missing key in any game makes the
		// result null.
		JSONArray jsonArray_allGame = new JSONArray(content);
		for (int i = 0; i < jsonArray_allGame.length(); i++) {
			JSONObject jo_game = jsonArray_allGame.getJSONObject(i);
			GameListBeanAll bean = new GameListBeanAll();
			bean.setId(jo_game.getInt("id"));
			bean.setName(jo_game.getString("appName"));
			bean.setIntroduction(jo_game.getString("description"));
			bean.setResolution1(jo_game.getString("icon"));
			bean.setResolution2(jo_game.getString("icon4Famous"));
			bean.setPackagename(jo_game.getString("packageName"));
			bean.setDownloadurl(jo_game.getString("downloadUrl"));
			beanList.add(bean);
		}
	} catch (JSONException e) {
		e.printStackTrace();
		beanList = null;
	}
	return beanList;
}

/**
* 读取流
*
* @return
*/
public static String readStream(InputStream is) {
	// Starts as an empty string, so an IOException returns "" and any bytes read so far are
	// dropped.
	String result = "";
	try {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = -1;
		// Reads one byte at a time until -1 marks end of stream. The bytes are decoded once at the
		// end, so multi-byte UTF-8 characters are never split. The stream is not closed here.
		while ((i = is.read()) != -1) {
			baos.write(i);
		}
		result = baos.toString("utf-8");

	} catch (IOException e) {
	}
	return result;
}

	
	
}
