/*
 * Wraps a CustomDialog that tells the user their balance is too low and offers a recharge. The
 * dialog is built once by create(); show() needs create() to have run first, or mDialog is still
 * null. Confirming opens RechargeActivity, and cancelling only closes the dialog.
 */
package com.cyvitec.easygame.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.widget.CustomDialog;
import com.privaria.project.browser.utils.ApplicationUtils;

public class RechargeDialog implements  DialogInterface.OnClickListener {
	
	private Context mContext;
	private CustomDialog mDialog;
	
	public RechargeDialog(Context context) {
		mContext = context;
	}
	
	public void create() {
		// Guards against rebuilding, so repeated create() calls reuse the first dialog.
		if(mDialog == null) {
			final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			builder
					.setTitle(mContext.getString(ApplicationUtils.getResId("string", "recharge_dialog_title",
							mContext.getPackageName())))
					.setIcon(
							ApplicationUtils.getResId("drawable",
									"pay_money_icon", mContext.getPackageName()))
					.setContentView(null)
					.setNegativeButton(mContext.getResources().getString(MyApplication.getNewId("string", "Cancel")),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
							})
					.setPositiveButton(mContext.getResources().getString(MyApplication.getNewId("string", "Ensure")),
							this).setMessage(mContext.getString(ApplicationUtils.getResId("string", "balance_less_recharge",
									mContext.getPackageName())));
			mDialog = builder.create();
		}
	}
	
	public void show() {
		mDialog.show();
	}

	/**
	 * Fires only for the positive button, because the negative button has its own empty listener.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent it = new Intent(mContext,RechargeActivity.class);
		mContext.startActivity(it);
	}

}
