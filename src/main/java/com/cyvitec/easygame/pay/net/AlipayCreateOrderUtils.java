/*
 * Builds the signed order string that the Alipay client needs for a recharge. createRechargeOrder
 * gets a trade number, a notify URL and a signature from PayInfo. getOrderInfo joins the quoted
 * key=value fields in a fixed order. The signature is computed over exactly that joined text, so
 * sign and sign_type are appended only after it. The result is returned in an OrderInfo together
 * with the trade number, amount and user name.
 */
package com.cyvitec.easygame.pay.net;

import android.content.Context;

import com.cyvitec.easygame.pay.utils.OrderInfo;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.net.URLEncoder;

public class AlipayCreateOrderUtils {
	private static final String SUCCESS_NOTIFY_URL = "http://www.vendor.example";

	/**
	 * Each value is wrapped in double quotes and the fields are joined by &. price goes through
	 * Java's double-to-string, so 10 gives total_fee="10.0". notifyUrl is inserted unchanged, so
	 * callers pass it already URL-encoded.
	 */
	public static String getOrderInfo(String orderno, String subject, String body,
			double price, String notifyUrl) {
		String strOrderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\"" + orderno + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + subject + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" + body + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" + price + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\"" + notifyUrl + "\"";
		return strOrderInfo;
	}

	public static OrderInfo createRechargeOrder(Context mContext, double rechargeMoney, String userName) throws MyException{
		String outTradeno = PayInfo.getRechargetOutTradeNo(mContext, rechargeMoney, userName);
		String notifyUrl = PayInfo.getRechargetNotifyUrl(mContext, outTradeno, rechargeMoney);
		String notifyUrlEncode = URLEncoder.encode(notifyUrl);
		String subject = mContext.getString(ApplicationUtils.getResId("string","alipay_recharge_order_name",mContext.getPackageName()));
		String body = mContext.getString(ApplicationUtils.getResId("string","alipay_recharge_order_desc",mContext.getPackageName()));
		String orderInfo = getOrderInfo(outTradeno, subject, body, rechargeMoney, notifyUrlEncode);
		// The signature covers the unsigned orderInfo as built just above; changing any field
		// after this point would no longer match the signature.
		String strsign = PayInfo.getRechargetAlipaySign(mContext,orderInfo);
		String signUrlEncode = URLEncoder.encode(strsign);
		String orderStr = orderInfo+ "&sign=" + "\"" + signUrlEncode + "\"" + "&"
				+ getSignType();
		
		OrderInfo order = new OrderInfo();
		order.orderStr = orderStr;
		order.outTradeno = outTradeno;
		order.money = rechargeMoney;
		order.userName = userName;
		return order;
	}

	private static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
