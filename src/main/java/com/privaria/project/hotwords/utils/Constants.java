/*
 * Holds the hot-words feature's shared constants: a push interval and server endpoints built on
 * Common.USERCENTER_SERVER.
 */
package com.privaria.project.hotwords.utils;

import com.privaria.project.ime.utils.Common;

public class Constants {

	/**
	 * 24*60*60*1000 = 86,400,000 ms, one day.
	 */
	public static final long PUSH_INTERVAL = 24 * 60* 60 * 1000;
	public static final String DAY_RECOMMEND = "http://market.example/";
	public static final String WORDURL=Common.USERCENTER_SERVER + "/HotKeysDisplay/upload/hotkeydisplay.php";
	public static final String WORD_ISNEW_URL=Common.USERCENTER_SERVER + "/HotKeysDisplay/upload/GetHotKeyUpdateTime.php";
}
