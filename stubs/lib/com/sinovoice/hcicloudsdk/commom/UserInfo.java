/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): the user and application identity given at init (user id and its type, platform id,
 * application number, application key, device id). Only the user id is kept: the
 * stand-in cannot check the key and refuses at init (see HciCloudHwr).
 */
package com.sinovoice.hcicloudsdk.commom;

public class UserInfo {
	private final String mUserId;

	public UserInfo(String userId, int userIdType, String platformId, String appNum, String appKey,
			String devId) {
		mUserId = userId;
	}

	public String getUserId() {
		return mUserId;
	}
}
