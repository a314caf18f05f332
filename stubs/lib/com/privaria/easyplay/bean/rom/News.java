package com.privaria.easyplay.bean.rom;

import java.util.Date;

/**
 * Stand-in for the EasyPlay client library's news bean (an outside library no registry serves):
 * one entry of the store's news feed (a game's news, a comment, an activity). Only the members the
 * app calls.
 */
public class News {
	public enum NewsType {
		GAME_USUALLY_NEWS(1), GAME_COMMENT_NEWS(2), ACTIVITY_NEWS(3);

		private final int index;

		NewsType(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}

	private String userHeadPic;
	private int newsSubType;
	private String newsText;
	private String newsTypeBrief;
	private String userNickName;
	private String userName;
	private Date publishTime;
	private String newsPicName;
	private Integer associationId;

	/** The number of the user's head picture, as text. */
	public String getUserHeadPic() {
		return userHeadPic;
	}

	/** A NewsType index. */
	public int getNewsSubType() {
		return newsSubType;
	}

	public String getNewsText() {
		return newsText;
	}

	public String getNewsTypeBrief() {
		return newsTypeBrief;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getUserName() {
		return userName;
	}

	public Date getPublishTime() {
		return publishTime;
	}

	public String getNewsPicName() {
		return newsPicName;
	}

	/** The id of the game or activity the news is about. */
	public Integer getAssociationId() {
		return associationId;
	}
}
