/*
 * Fetches hot-word lists by HTTP POST, keeps the raw reply in the private file cache.tmp, and
 * parses replies into HotWord objects. getjsonStr makes the network call, going through the system
 * proxy when needProxy allows it. For full-list requests it also saves the reply through
 * writetoFile. getHotWordsfromNet parses a live reply. getHotWordsfromLocal reads cache.tmp back
 * through readFile, or the bundled raw hotwords resource when the cache is empty. getNewestHotWord
 * sends the update-info request and builds a HotWord from the first entry only.
 */
package com.privaria.project.hotwords.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.privaria.project.browser.utils.NetStatusUtils;
import com.privaria.project.hotwords.model.HotWord;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils {
	
	/************************************解析Json********************************/
	
	/**
	 * 如果 isNotiec==1 只请求热词更新信息  否则请求热词表并写入本地缓存
	 */
	public static String getjsonStr(String url,Context context,int isNotiec){
		// Stays null unless a 200 reply is read, so any other status code, or an IOException or
		// ParseException before the read finishes, returns null.
		String josnstr = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			
			HttpClient httpClient = new DefaultHttpClient();
			// needProxy returns true only on a mobile connection with a system
			// proxy host set, so the proxy is applied only then.
			if(needProxy(context)){//移动网络且设置了代理时走代理
				String host=Proxy.getDefaultHost();
				int port=Proxy.getPort(context);
				HttpHost proxy=new HttpHost(host,port);
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);  
			}
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The flag is sent as a UTF-8 form field; for example, isNotiec 0 posts hotkeylist=0.
			params.add(new BasicNameValuePair("hotkeylist", isNotiec+""));
			HttpEntity requestHttpEntity = new UrlEncodedFormEntity(params ,HTTP.UTF_8);
			httpPost.setEntity(requestHttpEntity);
			
			HttpResponse httpReponse = httpClient.execute(httpPost);
			if(httpReponse != null && httpReponse.getStatusLine().getStatusCode() == 200){
				
				josnstr = EntityUtils.toString(httpReponse.getEntity(), HTTP.UTF_8);
				if(isNotiec == 1){//请求热词更新 不用保存本地更新
					return josnstr;
				}
				writetoFile(context, josnstr);
			}
		} catch (ClientProtocolException e) {
			// On a protocol error the full-list request falls back to the last cached reply from
			// cache.tmp; the update-info request has no cache and returns null.
			e.printStackTrace();
			if(isNotiec==1){
				return null;
			}
			return readFile(context);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return josnstr;
	}

	/**
	 * Unwraps and parses a reply in server format, live or cached. Returns null for null or empty
	 * input or on any JSON error, and skips entries whose goods_name is null or absent.
	 */
	private static List<HotWord> parseNetORcacheJson(Context context,String myjson){
		
		JSONArray jsonArray;
		List<HotWord> hotkeylist = new ArrayList<HotWord>();
		try {
			String josnstr = myjson;
			if(josnstr == null || "".equals(josnstr)){
				return null;
			}
			// Drops everything up to and including the first double quote, plus the final
			// character; for example, "[{...}]" becomes [{...}]. With no quote, indexOf gives -1
			// and only the last character is cut.
			josnstr=josnstr.substring(josnstr.indexOf("\"")+1,josnstr.length()-1);
			jsonArray = new JSONArray(josnstr);
			if(jsonArray != null && jsonArray.length() > 0){
				for (int i = 0; i < jsonArray.length(); i++) {
					if(jsonArray.getJSONObject(i).isNull("goods_name")){
						continue;
					}
					HotWord item = new HotWord();
					item.title = jsonArray.getJSONObject(i).getString("goods_name");
					item.brief = jsonArray.getJSONObject(i).getString("goods_brief");
					// goods_img is joined to the upload directory on USERCENTER_SERVER.
					item.imgURL =Common.USERCENTER_SERVER + "/HotKeysDisplay/upload/"+ jsonArray.getJSONObject(i).getString("goods_img");
					item.detailURL = jsonArray.getJSONObject(i).getString("keywords");
					hotkeylist.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return hotkeylist;
	}
	public static List<HotWord> getHotWordsfromNet(String url,Context context){
		String josnstr = JsonUtils.getjsonStr(url, context,0);
			// A null or whitespace-only reply returns null without being parsed.
			if(josnstr == null || "".equals(josnstr.trim())){
				return null;
			}
		return parseNetORcacheJson(context, josnstr);
	}
	
	/**
	 * Prefers the cached server reply and loads the bundled raw hotwords list only when cache.tmp
	 * is missing or blank.
	 */
	public static List<HotWord> getHotWordsfromLocal(Context context){
		List<HotWord> hotkeylist_local = new ArrayList<HotWord>();
		String josnstr = JsonUtils.readFile(context);
		
		if(josnstr == null || "".equals(josnstr.trim())){
			// The bundled file is parsed as a plain JSON array with no quote unwrapping, and its
			// goods_img values are kept as they are, without the server prefix.
			josnstr = JsonUtils.readStream(context.getResources().openRawResource(R.raw.hotwords));
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(josnstr);
				if(jsonArray !=null && jsonArray.length() > 0){
					for (int i = 0; i < jsonArray.length(); i++) {
						
						if(jsonArray.getJSONObject(i).isNull("goods_name")){
							continue;
						}
						HotWord item = new HotWord();
						item.title = jsonArray.getJSONObject(i).getString("goods_name");
						item.brief = jsonArray.getJSONObject(i).getString("goods_brief");
						item.imgURL = jsonArray.getJSONObject(i).getString("goods_img");
						item.detailURL = jsonArray.getJSONObject(i).getString("keywords");
						hotkeylist_local.add(item);
					}
				} else {
					// An empty bundled array yields null, the same result as a parse failure.
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			
		}else{
			return parseNetORcacheJson(context, josnstr);
		}

		return hotkeylist_local;
	}
	/**
	 * 写文件 
	 */
	private static void  writetoFile(Context context,String josnstr){
		// Overwrites cache.tmp in app-private storage with the whole reply; readFile reads the
		// same file name back.
		FileOutputStream outStream = null;
		try {
			 outStream = context.openFileOutput("cache.tmp",
					Context.MODE_PRIVATE);
			outStream.write(josnstr.getBytes());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	private static String readFile(Context context){
		//读文件
		FileInputStream fis = null;
		// A missing cache file is caught below and leaves this empty string, which the callers
		// treat as no cache.
		String josnstr="";
		try {
			fis = context.openFileInput("cache.tmp");
			if (fis != null) {
				int size = fis.available();// 得到字节数
				byte[] buffer = new byte[size];
				fis.read(buffer);
				josnstr = new String(buffer, "utf-8");
			}else{
				return null;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return josnstr;
	}
	/**
	 * 读本地数据
	 */
	private static String readStream(InputStream is) {
		// Copies the stream into memory one byte at a time and decodes it as UTF-8. A read error
		// returns an empty string, which the JSON parse in getHotWordsfromLocal then rejects,
		// giving null.
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int i = is.read();
			while(i != -1) {
				bo.write(i);
				i = is.read();
			}
			return bo.toString("utf-8");
		} catch (IOException e) {
			return "";
		}
	}
	
	/**
	 * Returns null in each of these cases: the network check fails, the status is not 200, the
	 * reply is empty, the array is empty, the first entry lacks goods_name, or a request or JSON
	 * error occurs.
	 */
	public static HotWord getNewestHotWord(String mUrl, Context context ) {
		if(NetStatusUtils.theNetIsOK(context, true)) {
			try {
				HttpPost httpPost = new HttpPost(mUrl);
				HttpClient httpClient = new DefaultHttpClient();
				if(needProxy(context)){//移动网络且设置了代理时走代理
					String host=Proxy.getDefaultHost();
					int port=Proxy.getPort(context);
					HttpHost proxy=new HttpHost(host,port);
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);  
				}
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 请求热词更新信息1
				params.add(new BasicNameValuePair("hotkeylist", "1"));
				HttpEntity requestHttpEntity = new UrlEncodedFormEntity(params ,HTTP.UTF_8);
				httpPost.setEntity(requestHttpEntity);
				HttpResponse httpReponse = httpClient.execute(httpPost);
				if(httpReponse != null && httpReponse.getStatusLine().getStatusCode() == 200){
					
					String josnstr = EntityUtils.toString(httpReponse.getEntity(), HTTP.UTF_8);
					
					JSONArray jsonArray;
					if(josnstr == null || "".equals(josnstr)){
						return null;
					}
					josnstr=josnstr.substring(josnstr.indexOf("\"")+1,josnstr.length()-1);
					jsonArray = new JSONArray(josnstr);
					if(jsonArray != null && jsonArray.length() > 0){
						// Only index 0 is examined. If it has no goods_name, the loop ends and the
						// method falls through to the final null.
						for (int i = 0; i < 1; i++) {//仅取第一条热词信息
							if(jsonArray.getJSONObject(i).isNull("goods_name")){
								continue;
							}
							
							HotWord newestWord=new HotWord();
							newestWord.title = jsonArray.getJSONObject(i).getString("goods_name");
							newestWord.brief = jsonArray.getJSONObject(i).getString("goods_brief");
							newestWord.imgURL =Common.USERCENTER_SERVER + "/HotKeysDisplay/upload/"+ jsonArray.getJSONObject(i).getString("goods_img");
							newestWord.detailURL = jsonArray.getJSONObject(i).getString("keywords");
							return newestWord;
						}
					} else {
						return null;
					}
				}
				
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	
	/**
	 * 判断是否需要走代理
	 * @return		true 移动网络且设置了代理  false 其他情况
	 */
	public static boolean needProxy(Context context){
		// Starts as false, so a missing ConnectivityManager, no active network, Wi-Fi, or any
		// network type other than MOBILE means no proxy.
		boolean needProxy=false;
		ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
		String proxyHost=Proxy.getDefaultHost();
		if(connectivityManager!=null){
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
					needProxy = false;
				} else if (networkInfo.getTypeName()
					.equalsIgnoreCase("MOBILE")) {
						// On MOBILE, a proxy is used only when the system reports a non-empty
						// default proxy host.
						if (proxyHost == null || proxyHost.equals("")) {
						needProxy = false;
				} else {
					needProxy = true;
				}
				
			}
			}
		}
		return needProxy;
	}
}
