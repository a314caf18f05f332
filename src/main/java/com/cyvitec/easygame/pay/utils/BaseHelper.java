package com.cyvitec.easygame.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.cyvitec.easygame.utils.MyApplication;

/** Shows a message in a dialog with a title, an icon and an OK button. */
public class BaseHelper {

	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		// OK has no listener, so it only closes the dialog; a missing Ensure string throws here.
		new AlertDialog.Builder(context).setIcon(icon).setTitle(strTitle).setMessage(strText)
				.setPositiveButton(MyApplication.getNewId("string", "Ensure"), null).show();
	}
}
