package com.privaria.project.hotwords.utils;

public class Constants {

	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long PUSH_INTERVAL = 24 * 60* 60 * 1000;
	public static final String DAY_RECOMMEND = "http://market.example/";
	public static final String WORDURL="http://203.0.113.10/HotKeysDisplay/upload/hotkeydisplay.php";
	public static final String WORD_ISNEW_URL="http://203.0.113.10/HotKeysDisplay/upload/GetHotKeyUpdateTime.php";
}
