/*
 * Points the AQuery image cache at imageCache in external storage when storage is available,
 * otherwise leaving its default, and clears the bitmap cache on low memory.
 */
package com.privaria.project.browser.games;

import android.app.Application;
import android.os.Environment;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.privaria.project.browser.download.Utils;

import java.io.File;

public class MainApplication extends Application{
	
	public void onCreate(){
		super.onCreate();
		
		if(Utils.checkSdcardAvailable()){
    		File path = Environment.getExternalStorageDirectory();
    		File cacheDir = new File(path, "17VEEBrowser/imageCache");
    		
    		AQUtility.setCacheDir(cacheDir);
    	}
	}
	
	
	public void onLowMemory(){
		BitmapAjaxCallback.clearCache();
	}

}
