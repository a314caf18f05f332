/*
 * Helpers for turning typed text into something the browser can load. isUrl decides between an
 * address and a search, checkUrl adds a missing scheme, and getSearchUrl fills the search template
 * chosen in the preferences. checkInMobileViewUrlList matches a URL against the list that
 * Controller provides.
 */
package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.privaria.project.browser.controllers.Controller;

import java.util.Iterator;
import java.util.List;

public class UrlUtils {
    
    /**
     * Matches by substring, so an entry counts if it appears anywhere in the URL. A null URL
     * returns false without reading the list.
     */
    public static boolean checkInMobileViewUrlList(final Context pContext, final String pUrl) {
        boolean found = false;
        if (null != pUrl) {
            final Controller controller = Controller.getInstance();
            final List<String> list = controller.getMobileViewUrlList(pContext);
            Iterator<String> it = list.iterator();
            while (it.hasNext() && !found) {
                String entry = it.next();
                if (pUrl.contains(entry)) {
                    found = true;
                }
            }
        }
        return found;
    }    
    
    public static String checkUrl(final String pUrl) {
        String httpUrl = pUrl;
        if (httpUrl != null && httpUrl.length() > 0 &&  !httpUrl.startsWith("http://") 
                && !httpUrl.startsWith("https://") && !httpUrl.startsWith("file://")
                && !httpUrl.startsWith("about:blank") && !httpUrl.startsWith("about:start")) {
            httpUrl = "http://" + pUrl;
        }
        return httpUrl;
    }   
    
    public static String getSearchUrl(final Context pContext, final String pKeyWord) {
        final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(pContext);
        final String searchUrl = preference.getString("GeneralSearchUrl", Constants.URL_SEARCH_BAIDU);
        // The template needs a format placeholder; without one the keyword is silently dropped.
        return String.format(searchUrl, pKeyWord);
    }
    
    public static boolean isUrl(final String pKeyWord) {
        // Any text containing a dot counts as a URL, so "3.5" returns true. pKeyWord must not be
        // null.
        return pKeyWord.equals("about:blank") || pKeyWord.equals("about:start") || pKeyWord.contains(".");
    }
}
