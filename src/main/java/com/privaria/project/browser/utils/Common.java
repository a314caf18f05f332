/*
 * Holds app-wide mutable static state that other code reads and writes directly: build version and
 * channel, per-id download progress and status maps, browser window and page lists, night-mode and
 * fullscreen flags, the floating window and service handles, and the content provider authorities.
 * Nothing here initializes the null fields; they stay null until assigned elsewhere.
 */
package com.privaria.project.browser.utils;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.privaria.easyplay.service.EasyPlayService;
import com.privaria.project.browser.download.DownloadStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class Common {

	public static int versionCode = 0;
	public static String channelID = "";

	/**
	 * Keyed by an integer id; the three maps are separate, so an id removed from one is not
	 * removed from the others.
	 */
	public static HashMap<Integer, Integer> myProgresses = new HashMap<Integer, Integer>();
	public static HashMap<Integer, Integer> runStatus = new HashMap<Integer, Integer>();
	public static HashMap<Integer, DownloadStatus> myDowningHasMap = new HashMap<Integer, DownloadStatus>();

	public static String BrowserID;
	public static ArrayList HOME = new ArrayList();
	public static int POSITION = 0;
	public static ArrayList bmpWindows = new ArrayList();
	public static HashMap currentUrlList = new HashMap();
	/**
	 * Fixed at ten slots, all starting false, so any index outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException; isExternalApplicationUrls has the same bound.
	 */
	public static boolean[] FULLSCREEN = new boolean[10];
	public static boolean nightFlag = false;
	public static View nightView;

	public static int DISPLAYINDEX = 0;

	public static String UPDATE_SERVER;
	public static String UPDATE_FILE;
	public static String UPDATE_PACKAGENAME;
	public static String UPDATE_VERSION_JSON;

	public static WindowManager.LayoutParams wmParams = null;
	public static WindowManager wm = null;
	public static EasyPlayService eps = null;
	public static Intent currentServiceIntent = null;

	/**
	 * Constants holds identical authority strings, so a change here must be matched there.
	 */
	public static String WEAVE_AUTHORITY = "com.privaria.project.browser.providers.weavecontentprovider";
	public static String WEAVE_BOOKMARKS_TABLE = "WEAVE_BOOKMARKS";

	public static String BOOKMARK_AUTHORITY = "com.privaria.project.browser.providers.bookmarkscontentprovider";
	public static String BOOKMARKS_TABLE = "bookmarks";
	
	public static boolean[] isExternalApplicationUrls = new boolean[10];
	

	public static boolean MainPageVisble = true;
}
