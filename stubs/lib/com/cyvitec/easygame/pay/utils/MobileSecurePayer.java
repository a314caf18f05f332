package com.cyvitec.easygame.pay.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the secure-pay app's client (the outside payment app takes the money; it cannot
 * be had here). It takes the signed order string, but no money can be paid through it: the
 * result it hands back later, as the payment app does (message what, obj the order with
 * errorMsg set to the result), always says the order was not paid:
 * resultStatus={4000};memo={订单支付失败};result={<the order>}.
 */
public class MobileSecurePayer {

	/** False (nothing handed back) for an order without a signed order string. */
	public boolean pay(final OrderInfo order, final Handler handler, final int what, Activity activity) {
		if (order == null || order.orderStr == null || !order.orderStr.contains("&sign=")) {
			return false;
		}
		new Thread() {
			public void run() {
				order.errorMsg = "resultStatus={4000};memo={订单支付失败};result={" + order.orderStr + "}";
				handler.sendMessage(handler.obtainMessage(what, order));
			}
		}.start();
		return true;
	}
}
