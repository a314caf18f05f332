/*
 * Wraps one Dialog built in the constructor, so show and hide can be called again and again on the
 * same window.
 */
package com.cyvitec.easygame.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/** A "please wait" dialog (layout easygame_custom_progress_dialog) with the given message. */
public class LoadingDialogUtil {
	private Dialog dialog;

	public LoadingDialogUtil(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(MyApplication.getNewId("layout", "easygame_custom_progress_dialog"));
	}

	/**
	 * Takes a string resource id rather than text, and sets the message again on each show.
	 */
	public void show(int stringResId) {
		((TextView) dialog.findViewById(MyApplication.getNewId("id", "easygame_progress_message"))).setText(stringResId);
		dialog.show();
	}

	public void hide() {
		dialog.dismiss();
	}
}
