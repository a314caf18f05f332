package com.cyvitec.easygame.pay.net;

import android.content.Context;

/** The text of a pay error from its string resource ("code:text"). */
public class ExceptionMessage {

	/**
	 * Throws Resources.NotFoundException when resId names no string.
	 */
	public static String getExceptionMsg(Context con, int resId) {
		return con.getString(resId);
	}
}
