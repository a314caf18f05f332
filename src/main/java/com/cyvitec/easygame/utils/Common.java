/*
 * Holds app-wide constants: server locations, package names, download folder and file names,
 * application identifiers, preference keys and the REMARK_ string values. Everything here is fixed
 * except channelID. Every service call in these utilities passes channelID to
 * EasyPlayService.getEasyPlayService, so reassigning it changes what later requests use.
 */
package com.cyvitec.easygame.utils;

public class Common {
	// all common define is here
	public final static String UPDATE_SERVER = "http://cdn.gamevendor.example/lmstation/easyplay/649003/";
	public final static String UPDATE_VERSION_JSON = "version.json";
	public static final String PACKAGE_NAME = "com.privaria.easyGame";
	public static final String ROM_PACKAGE_NAME = "com.cyvitec.easygame";
	public static final String UPDATE_DOWNLOAD_FOLDER = "easyPlay/update";
	public static final String UPDATE_APK_NAME = "gamecenter.apk";

	/**
	 * This is the only non-final field here. Worker threads read it inside run, not when the
	 * request method is called, so a change reaches any thread that has not yet read it.
	 */
	public static String channelID = "667003";

	public static final String GOOGLE_VOICE_URL = "http://cdn.gamevendor.example/lmstation/GoogleVoice.apk";

	public static final String APPLICATION_NAME = "easyPlay";
	public static final String APPLICATION_ID = "649003";
	public static final String APPLICATION_LIST = "default_list";
	public static final String APPLICATION_GAME_STAT = "gamestat";
	public static final String APPLICATION_USER_STATUS = "userstatus";

	public static final String DEFAULT_PASSWORD = "changeme";

	public static final String NOTIFICATION_INFO = "sysinfo";

	public static final String REMARK_RECOM = "colume";
	public static final String REMARK_LIST = "top";
	public static final String REMARK_FG = "famousgame";
	public static final String REMARK_NETG = "famous_netgame";
	public static final String REMARK_PAYG = "famous_paygame";
	public static final String REMARK_PCG = "famous_pcgame";
	public static final String REMARK_SUPPLIER = "supplier";

	public static final String PREFERRENCE_MAIN_GAME_VER = "maingamever";
	public static final String PREFERRENCE_MAIN_GAME_JSON = "maingamejson";
	public static final String PREFERRENCE_MAIN_VENDOR_VER = "mainvendorver";
	public static final String PREFERRENCE_MAIN_VENDOR_JSON = "mainvendorjson";

	// this json is fetched to build the main ui layout
	public final static String MAIN_URL = "http://market.gamevendor.example/xml-mp3/vendorrom/rom/adJson.json";

}
