package com.privaria.easyplay.bean;

/**
 * Stand-in for the EasyPlay client library's pushed-message bean (an outside library no registry
 * serves): one message the store's push (the XMPP transport) brings; content "201" tells a forced
 * logout. Only the members the app calls.
 */
public class ActivityNotification {
	private String noticeContent;

	public String getNoticeContent() {
		return noticeContent;
	}
}
