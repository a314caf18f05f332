package com.privaria.xmpp;

import com.privaria.easyplay.bean.ActivityNotification;

/**
 * Stand-in for the push library's listener (an outside library no registry serves): gets each
 * pushed message, a store notification or plain text.
 */
public interface MessageCallback {
	void handleMsg(ActivityNotification notification);

	void handleMsg(String value);
}
