package com.cyvitec.easygame.pay.utils;

/** A recharge order: the signed order string for the secure-pay app, and later its result (errorMsg). */
public class OrderInfo {
	public String orderStr;
	public String outTradeno;
	public String userName;
	public String errorMsg;
	/**
	 * Held as a double, so amounts like 0.1 are not exact.
	 */
	public double money;
}
