/*
 * Holds process-wide state shared by the download code: status codes, maps keyed by an integer id
 * for run status, progress and download status, the current service and its start intent, and
 * constants for the database and download directories.
 */
package com.privaria.project.foxdownload.utils;

import android.content.Intent;

import com.privaria.easyplay.service.EasyPlayService;
import com.privaria.project.browser.download.DownloadStatus;

import java.util.HashMap;

public class Common {
	
	
	/**
	 *状态设置
	 * */
	public static final int UNSTART=0;
	
	/**
	 * 正在安装
	 */
	public static final int ONGOING=3;
	
	/**
	 * 错误 
	 * */
	public static final int ONERROR=5;
	
	/**
	 * 暂停	
	 * */
	public static final int ONPAUSE =6;
	
	
	/**
	 * 最近运行status
	 */
	public static HashMap<Integer, Integer> runStatus=new HashMap<Integer, Integer>();
	/**
	 * 进度
	 */
	public static HashMap<Integer, Integer> myProgresses=new HashMap<Integer, Integer>();
	/**
	 * 下载状态
	 */
	public static HashMap<Integer, DownloadStatus> myDowningHasMap=new HashMap<Integer, DownloadStatus>();
	
	//当前的服务
	public static EasyPlayService eps;
	
	/**
	 * Set again by Utils.bindToDownloadService on every bind, so it always holds the intent of the
	 * latest bind.
	 */
	public static Intent currentServiceIntent;//当前服务
	
	public static final String DATABASE_NAME = "17FoxIMEDM.db";

	
	public static final int DATABASE_VERSION = 2;
	
	public static final String channelID = "646003";
	
	/**
	 * Download directory on external storage; Utils.haveDownloadSize measures free space on the
	 * external storage root.
	 */
	public static final String DOWNLOAD_SDCARD_PATH="/sdcard/.foxIME/download/";
	
	public static final String DOWNLOAD_SELF_PATH="/data/data/com.privaria.project.ime_zn/download/";
	
}
