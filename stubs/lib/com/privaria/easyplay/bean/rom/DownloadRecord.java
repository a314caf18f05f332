package com.privaria.easyplay.bean.rom;

import java.util.Date;

/**
 * Stand-in for the EasyPlay client library's download-record bean (an outside library no registry
 * serves): one finished game download as the store reports it. Only the members the app calls.
 */
public class DownloadRecord {
	private int appId;
	private Date downloadTime;
	private String channelId;
	private String userName;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/** Null for a download by no signed-in user. */
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
