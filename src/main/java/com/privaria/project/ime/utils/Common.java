/*
 * Holds constants shared across the input method. These are server addresses, Bundle keys and
 * Message codes for the handwriting (HWR) and speech (ASR) recognizers, and asset paths and file
 * names that Utils copies to storage. They also include storage-mode values and update and skin
 * locations. Every field is static final, so the system properties and Environment paths are read
 * once, when the class is first loaded. Changing a value after that needs a new process.
 */
package com.privaria.project.ime.utils;

import android.os.Environment;

public class Common {
	/**
	 * The user-center server, which also serves the hot-word images. The system property
	 * "server.usercenter" replaces its address (tests and the start point it at the stand-in).
	 */
	public static final String USERCENTER_SERVER = "http://" + System.getProperty("server.usercenter", "203.0.113.10");
	/** The hot-word feed server; the system property "server.hotwords" replaces its address. */
	public static final String HOTWORDS_SERVER = "http://" + System.getProperty("server.hotwords", "203.0.113.1");
	/**
	 * Keys for the Bundle extras sent along with the recognizer messages; the names must match
	 * between sender and receiver.
	 */
	public static final String ASR_BUNDLE_CONFIRM_DATA_KEY = "asrconfirmdata";
	public static final String HWR_BUNDLE_CONFIRM_DATA_KEY = "hwrconfirmdata";
	public static final String HWR_BUNDLE_LEGEND_IN_DATA_KEY = "hwrlegendindata";
	public static final String HWR_BUNDLE_LEGEND_OUT_DATA_KEY = "hwrlegendoutdata";
	public static final String HWR_BUNDLE_RECOG_IN_DATA_KEY = "hwrrecogindata";
	public static final String HWR_BUNDLE_RECOG_OUT_DATA_KEY = "hwrrecogoutdata";
	/**
	 * The ASR codes 11 and 12 continue after the HWR codes 1 to 10, so no two message codes share
	 * a value.
	 */
	public static final int ASR_CONFIRM_MSG_CODE = 11;
	public static final int ASR_RECOG_MSG_CODE = 12;
	public static final int HWR_SET_CONFIG_MSG_CODE = 1;
	public static final int HWR_GET_CONFIG_MSG_CODE = 2;
	public static final int HWR_RECOG_MSG_CODE = 3;
	public static final int HWR_CONFIRM_MSG_CODE = 4;
	public static final int HWR_LEGEND_MSG_CODE = 5;
	public static final int HWR_CONFIRM_LEGEND_MSG_CODE = 6;
	public static final int HWR_INIT_MSG_CODE = 7;
	public static final int HWR_START_MSG_CODE = 8;
	public static final int HWR_END_MSG_CODE = 9;
	public static final int HWR_ERR_MSG_CODE = 10;
	public static final int MAX_TRY_HWR_INIT_NUM = 5;
	public static final int NOTIFICATION_ID = 123456;
	/**
	 * detectFileStoreMode in Utils compares this with free space in whole megabytes and requires
	 * strictly more. A store with exactly 6 MB free is rejected.
	 */
	public static final int MIN_REQUIRED_SPACE = 6;

	public static final String HWR_APP_NUM = "1";
	public static final String HWR_DEV_ID = "1";
	public static final String HWR_DEV_KEY = "YOUR_HWR_DEV_KEY";
	/**
	 * HWR hosts are bare host names with a separate port, while the ASR URLs below include the
	 * scheme.
	 */
	public static final String HWR_SERVER_HOST_URL = "hwr.example";
	public static final int     HWR_SERVER_HOST_PORT = 80;
	public static final String HWR_SERVER_ASSIST_URL = "hwr.example";
	public static final int     HWR_SERVER_ASSIST_PORT = 8888;
	public static final String HWR_PLATFORM_ID = "20000";

	public static final String ASR_SERVER_HOST_URL = "http://192.168.3.17";
	public static final int ASR_SERVER_HOST_PORT = 80;
	public static final String ASR_SERVER_ASSIST_URL = "http://192.168.3.17";
	public static final int ASR_SERVER_ASSIST_PORT = 8888;
	public static final String voice_language = "zh-cn";

	/**File var*/
	public static final String HCI_CLOUD_ASR_PATH = "HciCloud/HciCloudAsr";
	/**
	 * copyAsrFiles reads each name from assets under HCI_CLOUD_ASR_PATH and writes it to the
	 * target directory under the same name.
	 */
	public static final String[] HCI_CLOUD_ASR_SETTING_FILES = { "HCI_USR_INFO"};
	public static final String HCI_CLOUD_HWR_PATH = "HciCloud/HciCloudHwr";
	/**
	 * copyHwrFiles copies these from assets under HCI_CLOUD_HWR_PATH in array order. An entry
	 * containing ".xmf" is written without that suffix, so renaming an entry here changes both the
	 * asset looked up and the output file.
	 */
	public static final String[] HCI_CLOUD_HWR_SETTING_FILES = { "HCI_USR_INFO","HWR_SYS_ASS_GBK_20120112140000",
            "HWR_SYS_LIC", "HWR_SYS_SIN_UNI_20120112140000.xmf",
            "HWR_USR_HIS" };

	/**
	 * Values returned by detectFileStoreMode. NONE means neither external storage nor the private
	 * directory had enough free space.
	 */
	public static final int STORE_MODE_NONE = 0;
	public static final int STORE_MODE_SDCARD = 1;
	public static final int STORE_MODE_FLASH = 2;
	public static final String PACKAGE_NAME = "com.privaria.project.ime_zn";
	/**
	 * Name passed to Context.getDir, which gives the app-private directory "app_vee" and creates
	 * it when missing.
	 */
	public static final String FLASH_VEE_DIR = "vee";
	public static final String TAG_CZY = "CZY_17VeeIME_";

	/**
	 * Resolves to the app's data directory only if PACKAGE_NAME matches the installed package; the
	 * trailing slash lets file names be appended directly.
	 */
	public static final String SKIN_TARGETDIR = Environment.getDataDirectory()+"/data/" + PACKAGE_NAME + "/skin/";
	/**
	 * The path comes from the external storage root as it was when the class loaded; it is not
	 * checked for being mounted.
	 */
	public static final String SKINCACHE = Environment.getExternalStorageDirectory() + "/.imeSkin/";

	/**
	 * copyASRAPK reads the asset with this name and saves it under ASR_APK_FILE_SD.
	 */
	public static final String ASR_APK_FILE = "voice.wav";
	public static final String ASR_APK_FILE_SD = "17VEE_Voice.apk";
	/**
	 * The trailing slash means a file name such as UPDATE_VERSION_JSON can be appended directly to
	 * form a full address.
	 */
	public static final String UPDATE_SERVER = "http://downloads.example/ime/";
	public static final String UPDATE_VERSION_JSON = "version.json";
	public static final String UPDATE_SAVE_FILE = "17FoxIME_ZN.apk";
	public static final String APK_FILE = "17FoxIME_ZN.apk";

	public static final int STAT_INSTALL = 1; //install
	public static final int STAT_START = 2; //start
}
