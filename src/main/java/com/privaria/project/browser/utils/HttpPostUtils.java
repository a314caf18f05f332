package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpPostUtils {
	
	/**
	 * Controls the response-code log and the install log line.
	 */
	static boolean ISDEBUG = true;

	static String phoneModel;
	static String vesion;
	static String uuid;
	static String vendor;
	static String comment;
	static final String TAG = HttpPostUtils.class.getSimpleName();
	
	private static SharedPreferences settings;

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	private static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}
	
	
	/**
	 * Written by the background thread; in the first-install path it ends up holding the
	 * startcount.php result.
	 */
	static boolean  isSuccess=false;
	
	static boolean isInstalled(){
		// True once an install post has succeeded; defaults to false.
		return  settings.getBoolean("isFirstRun", false);
	}
	/**
	 * http post
	 * @param   url
	 * 			list
	 */
	
	static boolean myHttpPost(String url,ArrayList list){
		
		UrlEncodedFormEntity p_entity=null;
		HttpPost httpPost=null;
		try {
			  p_entity = new UrlEncodedFormEntity(list, HTTP.UTF_8);
			  httpPost = new HttpPost(url);
			
			 httpPost.setEntity(p_entity);
			HttpResponse hr=new DefaultHttpClient().execute(httpPost);
			if(ISDEBUG) Log.i(TAG, "response Code:" + hr.getStatusLine().getStatusCode());
			if(hr.getStatusLine().getStatusCode()==HttpStatus.SC_OK) return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	static boolean isHaveComment=false;
	
	/**
	 * Posts the counts in the background, so no result is known when this returns.
	 * @param context 上下文
	 * @param commentText  评论内容，为空时不提交评论
	 * @param gameId  游戏id
	 */
	public static void startCounts(Context context,String commentText,final String gameId) {


		// Whitespace-only text such as "  " trims to empty, so like null it sends no comment and
		// counts as a start instead.
		if (commentText!=null&&  !(("".equals(commentText.trim())))) {
			isHaveComment=true;
			comment=commentText;
		}else isHaveComment=false;
		
		if (settings == null) {
			settings = context.getSharedPreferences(
					"systemsetting", Context.MODE_PRIVATE);
		}
		phoneModel = Build.MODEL;
		vesion = getVerName(context.getApplicationContext());
		
		// The uuid is created once and stored, so later calls send the same value.
		uuid =settings.getString("uuid", null);
		if(uuid==null) {
			uuid=UUID.randomUUID().toString();
			setUUID(uuid);
		}
		vendor = Build.MANUFACTURER;

		new Thread() {
			public void run() {
				/*
				 * uuid String 手机 唯一标识 clientversion String apk的版本号 mobilemodel
				 * String 手机型号 vendor String 手机生产厂商 gameid String 游戏的唯一id
				 */
				ArrayList list = new ArrayList();
				list.add(new BasicNameValuePair("uuid", uuid));
				list.add(new BasicNameValuePair("gameid", gameId));
				list.add(new BasicNameValuePair("clientversion", vesion));
				list.add(new BasicNameValuePair("mobilemodel", phoneModel));
				list.add(new BasicNameValuePair("vendor", vendor));
				// The comments pair is added only when a comment was given.
				if(isHaveComment) list.add(new BasicNameValuePair("comments", comment));
			
				try {
					if(isHaveComment){
						isSuccess=myHttpPost("http://stats.example/userstatnew/comments.php", list);
					}else{
						if(isInstalled()){
							Log.i(TAG, "start count send");
							isSuccess=myHttpPost("http://stats.example/userstatnew/startcount.php", list);
						}else{
							// The install flag is set only when this post returns 200, so a failed
							// install post is retried on the next call, while startcount.php is
							// posted either way.
							isSuccess=myHttpPost("http://stats.example/userstatnew/installcount.php", list);
							if(isSuccess) setInstalled();
							isSuccess=myHttpPost("http://stats.example/userstatnew/startcount.php", list);
							if(ISDEBUG)Log.i(TAG, "install count send");
						}
						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					isSuccess = false;
				}
			}

		}.start();

	}
	 /**
	  * commit writes synchronously, here on the background thread.
	  */
	 static void setInstalled() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFirstRun", true);
		editor.commit();
	}
	private static void setUUID(String uuid) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("uuid", uuid);
		editor.commit();
	}
	

}
