/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): the init parameters, holding only what HciCloudHwrService passes in. The stand-in serves no
 * recognition server, so only the user info and the data folder are kept.
 */
package com.sinovoice.hcicloudsdk.commom;

public class InitParam {
	private final UserInfo mUserInfo;
	private final String mDataPath;

	public InitParam(String host, int port, String assistHost, int assistPort, UserInfo userInfo,
			String dataPath) {
		mUserInfo = userInfo;
		mDataPath = dataPath;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	/** The folder that holds the SDK's data and licence files. */
	public String getDataPath() {
		return mDataPath;
	}
}
