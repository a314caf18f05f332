/*
 * Finishes a window removal for WindowDialog: each message, whatever its content, removes the
 * window at the shared Common.POSITION.
 */
package com.privaria.project.browser.ui.view;

import android.os.Handler;
import android.os.Message;

import com.privaria.project.browser.utils.Common;

class RemoveHandler extends Handler {
	final WindowDialog windowDialog;
	
	RemoveHandler(WindowDialog windowDialog) {
	this.windowDialog = windowDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		windowDialog.removeView(Common.POSITION);
	}
}
