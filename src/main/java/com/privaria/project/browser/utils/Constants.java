package com.privaria.project.browser.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {
	/**
	 * 默认搜索地址
	 */
	public static String URL_SEARCH_GOOGLE = "http://www.google.com.hk/m?q=%s";

	/**
	 * Each search template has a single %s where the search term goes.
	 */
	public static String URL_SEARCH_BAIDU = "http://www.baidu.com/s?wd=%s";

	public static String URL_SEARCH_EASHOU = "http://i.easou.com/s.m?q=%s";

	/**
	 * 通用UA
	 */
	public static String USER_AGENT_DEFAULT = "";

	public static String USER_AGENT_DESKTOP = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.7 (KHTML, like Gecko) Chrome/7.0.517.44 Safari/534.7";

	public static String DEFAULT_CUBE_COLOR = "yellow";

	public static String BOOKMARK_AUTHORITY = "com.privaria.project.browser.providers.bookmarkscontentprovider";

	public static String WEAVE_AUTHORITY = "com.privaria.project.browser.providers.weavecontentprovider";

	public static HashMap USER_LINK_MAP = new HashMap();

	public static HashMap BASE_USER_LINK_MAP = new HashMap();
	public static ArrayList linkList_add;
	public static HashMap BASE_ADD_LINK_MAP = new HashMap();
	/**
	 * LinkFileAsyncTask downloads this address into the private file addlinklist.xml.
	 */
	public static String ADDLINK_URL="http://files.example/browser/addlinklist.xml";
	/**
	 * DownloadIconAsyncTask appends File.separator and browser_bg_<name>.png to this prefix.
	 */
	public static String PRE_ICON_URL="http://files.example/browser/linkicons";
}
