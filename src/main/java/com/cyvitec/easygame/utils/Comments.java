/*
 * Reads and writes game comments through the EasyPlay service off the calling thread. Each method
 * starts a thread, gets the service for Common.channelID, makes one call, and posts the outcome to
 * the given Handler using the codes below. The list and send methods post COMMENT_ERROR for a null
 * result or an exception. The count method posts only a positive count. Activites also posts
 * COMMENT_ERROR on its own failures.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privaria.easyplay.bean.rom.Comment;
import com.privaria.easyplay.service.EasyPlayService;

import java.util.List;

public class Comments {

	/*
	 * handler's msg.what(int): 601 comment_app, 602 comment_send,
	 * 603 comment_get_success, 604 comment_user_num, 1000 comment error
	 */
	public static final int COMMENT_APP = 601;
	public static final int COMMENT_SEND = 602;
	public static final int COMMENT_GET_SUCCESS = 603;
	public static final int COMMENT_USER_NUM = 604;
	/**
	 * Kept apart from the 601 to 604 success codes, so a switch on msg.what can treat 1000 as
	 * failure from either class.
	 */
	public static final int COMMENT_ERROR = 1000;

	private Context mContext;

	public Comments(Context context) {
		this.mContext = context;
	}

	/*
	 * use for thread run and get datas of the comments
	 */
	public void getAppComments(final Integer appId, final Handler handler) {
		// Posts the app's comment list as COMMENT_APP. An empty list still counts as success; only
		// null is an error.
		new Thread() {
			@Override
			public void run() {

				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Comment> comments = eps.getAppComment(appId);
					if (comments != null) {
						Message msg = Message.obtain();
						msg.what = COMMENT_APP;
						msg.obj = comments;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Reports COMMENT_ERROR on an exception as well, so a send always gets a reply.
	 */
	public void addComments(final Comment comment, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					Comment result = eps.addComment(comment);
					if (result != null) {
						Message msg = Message.obtain();
						msg.what = COMMENT_SEND;
						msg.obj = result;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Posts COMMENT_GET_SUCCESS with the list, or COMMENT_ERROR on null or an exception.
	 */
	public void getUserComments(final Integer userId, final Handler handler) {
		new Thread() {
			@Override
			public void run() {

				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Comment> comments = eps.getCommentsByUserId(userId);
					if (comments != null) {
						Message msg = Message.obtain();
						msg.what = COMMENT_GET_SUCCESS;
						msg.obj = comments;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(COMMENT_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(COMMENT_ERROR);
				}
			}
		}.start();
	}

	/**
	 * Posts the count in msg.arg1 under COMMENT_USER_NUM only when it is above 0. A count of 0, a
	 * negative value or an exception posts nothing, so a user with no comments produces no message
	 * at all.
	 */
	public void getUserCommentNum(final String username, final Handler handler) {
		new Thread() {
			@Override
			public void run() {

				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					int num = eps.getUserCommentNum(username);
					if (num > 0) {
						Message msg = Message.obtain();
						msg.what = COMMENT_USER_NUM;
						msg.arg1 = num;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
