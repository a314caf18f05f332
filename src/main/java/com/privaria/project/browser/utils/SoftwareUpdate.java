/*
 * Checks a remote JSON list of releases against the current version and builds a message
 * describing any newer ones. canUpdate fetches the list through httpGetResponse into
 * mVersionJSONArray, then parseServerVer compares each entry's verCode with getVerCode and fills
 * mMessage and mHaveNewVersion. getVerCode and getVerName read the installed
 * Common.UPDATE_PACKAGENAME only while isExist is true, and only isGameAppExist sets that flag. So
 * whether isGameAppExist runs before canUpdate decides whether the installed package or the
 * Common.versionCode and "v1.0" fallbacks are compared. All of this state lives in one lazily
 * created shared instance and carries over between checks.
 */
package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.privaria.project.browser.http.Response;
import com.privaria.project.browser.http.ResponseException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SoftwareUpdate 
{
        /**
         * Parsed release list from the last successful fetch. parseServerVer reads it, so
         * getServerVer must have returned true first.
         */
        private JSONArray mVersionJSONArray = null;
        /**
         * Current-version header followed by the newer releases. It is replaced only when a whole
         * parse succeeds; until then it stays "".
         */
        private String mMessage = ""; 
        /**
         * Set to true as soon as any newer entry is seen. Nothing in this class sets it back to
         * false.
         */
        private boolean mHaveNewVersion = false; 
        /**
         * Written only by isGameAppExist; it picks where getVerCode and getVerName take their
         * values from.
         */
        private boolean isExist = false;
        private static SoftwareUpdate mSoftwareUpdate = null;
        
        /**
         * Creates the instance on the first call and returns that same object afterwards, so every
         * caller shares the fields above.
         */
        public static SoftwareUpdate getInstance()
        {
                if(mSoftwareUpdate == null)
                {
                        mSoftwareUpdate = new SoftwareUpdate();
                }
                return mSoftwareUpdate; 
        }
        
        /**
         * Returns true only when a 200 response parses to a non-null JSON array. A null response
         * or a ResponseException returns false and leaves mVersionJSONArray as it was.
         */
        private boolean getServerVer(String versionJson) 
        {
                System.out.println("getServerVer");
                boolean toRet = false;
                Response mResponse = SoftwareUpdate.httpGetResponse(versionJson);
                if(mResponse == null)
                {
                        System.out.println("getServerVer response == null");
                }
                else
                {
                        try 
                        {
                                mVersionJSONArray = mResponse.asJSONArray();
                                if(mVersionJSONArray != null)
                                {
                                        toRet = true;
                                }
                        } 
                        catch (ResponseException e) 
                        {
                              
                        }       
                }
                return toRet;
        }
        
        /**
         * Each call builds a new DefaultHttpClient and runs one GET. Callers must check for null,
         * which is returned for any status other than 200 (404, for example) and for protocol or
         * I/O failures.
         */
        public static Response httpGetResponse(String url)
        {
                Response mResponse = null;
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);     
                try 
                {
                        HttpResponse httpResponse = httpClient.execute(httpGet);
                        System.out.println("status = " + httpResponse.getStatusLine().getStatusCode());
                        if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                        {
                                mResponse = new Response(httpResponse);
                        }
                } 
                catch (ClientProtocolException e) 
                {

                } 
                catch (IOException e) 
                {

                }
                return mResponse;
        }
        
        /**
         * Builds mMessage from the current version name, then appends the header, verName and
         * numbered descriptions for each entry whose verCode is above the current one. It stops
         * with false at the first entry that is not newer, is null, or raises a JSONException. For
         * example, with current code 5, entries 7,6 give true with both appended, while entries
         * 7,4 give false at 4. An empty array gives true with only the header.
         */
        private boolean parseServerVer(Context act)
        {
                boolean toRet = false; 
                int currentVerCode = getVerCode(act); 

                System.out.println("currentVerCode  = " + currentVerCode );
                // getVerCode gives -1 when the package lookup fails; that skips parsing and
                // returns false.
                if (currentVerCode  >= 0) 
                {
                        StringBuffer messageBuffer = new StringBuffer();
                        int length = mVersionJSONArray.length();
                        /**1. 当前版本信息**/
                        CharSequence currentVersionNameStr = act.getResources().getText(
                                        ApplicationUtils.getResId("string",
                                        "browser_current_version_name_header", act
                                        .getPackageName()));
                        String currentVersionNumberStr = getVerName(act);
                        messageBuffer.append(currentVersionNameStr);
                        messageBuffer.append(currentVersionNumberStr);
                        messageBuffer.append("\n\n");
                        for(int i = 0; i < length; i ++)
                        {
                                JSONObject jsonObject;
                                try 
                                { 
                                        jsonObject = mVersionJSONArray.getJSONObject(i);
                                        if(jsonObject != null)
                                        {
                                                /**2.新版本信息**/
                                                int serverVer = jsonObject.getInt("verCode");
                                                System.out.println("newVerCode = " + serverVer);
                                                if(serverVer > currentVerCode )
                                                {
                                                        CharSequence newVersionNameStr = act.getResources().getText(
                                                                        ApplicationUtils.getResId("string", "browser_new_version_name_header", act
                                                                        .getPackageName())) ;
                                                        mHaveNewVersion = true; 
                                                        String newVersionNumberStr = jsonObject.getString("verName");
                                                        /**3. 版本描述**/
                                                        JSONArray descriptionJSonArray = jsonObject.getJSONArray("descriptionArray");
                                                        StringBuffer descriptionMessageBuff = new StringBuffer();
                        
                                                        if (descriptionJSonArray != null) 
                                                        {
                                                                for(int j = 0; j < descriptionJSonArray.length(); j ++)
                                                                {
                                                                        JSONObject descriptionJsonObject = descriptionJSonArray.getJSONObject(j);
                                                                        // Numbers the lines from 1, so two descriptions give
                                                                        // "1 first\n2 second\n".
                                                                        descriptionMessageBuff.append(j+1);
                                                                        descriptionMessageBuff.append(" ");
                                                                        descriptionMessageBuff.append(descriptionJsonObject.getString("description"));
                                                                        descriptionMessageBuff.append("\n");
                                                                }
                                                        }
                                                        messageBuffer.append(newVersionNameStr);
                                                        messageBuffer.append(newVersionNumberStr);
                                                        messageBuffer.append("\n");
                                                        messageBuffer.append(descriptionMessageBuff);
                                                }
                                                else
                                                {
                                                        return toRet;
                                                }
                                        }
                                        else
                                        {
                                                return toRet;
                                        }
                                } catch (JSONException e) 
                                {
                                        return toRet;
                                }
                        }
                        // Reached only after every entry has passed, so a failed parse never
                        // overwrites an earlier message.
                        mMessage = messageBuffer.toString();
                        System.out.println(mMessage);
                        toRet = true; 
                }
                return toRet; 
        }

        /**
         * Builds the URL from Common.UPDATE_SERVER plus Common.UPDATE_VERSION_JSON. Returns true
         * only when both the fetch and the parse succeed.
         */
        public boolean canUpdate(Context context)
        {
                String url = Common.UPDATE_SERVER + Common.UPDATE_VERSION_JSON;
                boolean toRet = false;
                boolean fetched = getServerVer(url);
                if(fetched)
                {
                        System.out.println(mVersionJSONArray.toString());
                        boolean parseServerVer = parseServerVer(context);
                        if(parseServerVer)
                        {
                                toRet = true;
                        }
                        else
                        {
                                return toRet;
                        }
                }
                else
                {
                        return toRet;
                }
                return toRet;
        }

     /**
      * 获取版本号
      * @return 当前应用的版本号
      */
      public int getVerCode(Context context) 
     {
       int verCode = -1;
        try 
        {
                // When isExist is true, this reads the versionCode of the installed
                // Common.UPDATE_PACKAGENAME; otherwise it uses Common.versionCode. A
                // NameNotFoundException leaves -1.
                verCode = isExist?context.getPackageManager().getPackageInfo(Common.UPDATE_PACKAGENAME, 0).versionCode:Common.versionCode;
        } 
        catch (PackageManager.NameNotFoundException e) 
        {
                
        }
       return verCode;
      }
      /**
       * 获取版本名称
       * @return 当前应用的版本名称
       */
      public String getVerName(Context context)
      {
         String verName = "";
          try 
          {
                  // Same source choice as getVerCode, with "v1.0" as the fallback. A failed lookup
                  // leaves the empty string.
                  verName = isExist? context.getPackageManager().getPackageInfo(Common.UPDATE_PACKAGENAME, 0).versionName:"v1.0";
          }
          catch (PackageManager.NameNotFoundException e) 
          {
                
          } 
         return verName;
      }
      /**
       * Scans every installed package for a case-insensitive match on Common.UPDATE_PACKAGENAME
       * and stops at the first hit. Its side effect on isExist changes what getVerCode and
       * getVerName return on later calls.
       */
      public boolean isGameAppExist(Context context)
      {
              boolean toRet = false;
              List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
              for (int i = 0; i < packages.size(); i++) 
              { 
                      PackageInfo packageInfo = packages.get(i); 
                      String packageName = packageInfo.packageName;
                      if(packageName.equalsIgnoreCase(Common.UPDATE_PACKAGENAME))    
                      {
                              isExist = true;
                              toRet = true;
                              break;
                      }
              }
              if(toRet == false)
              {
                      isExist = false;
              }
              
              return toRet;
      }
}
