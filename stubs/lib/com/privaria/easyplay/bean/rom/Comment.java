package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's comment bean (an outside library no registry
 * serves): one user's comment on a game. Only the members the app calls.
 */
public class Comment {
	private Integer appId;
	private String userName;
	private String content;

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
