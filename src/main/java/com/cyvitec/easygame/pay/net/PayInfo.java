/*
 * Wraps a remote pay service in static calls that each sign a request, send it, and turn the JSON
 * reply into values, lists or exceptions. Each call builds a parameter map, adds an MD5 signature
 * of its values joined with KEY, and sends it through Android_SoapUtils.sendSoapReceiveData under
 * a service method name. It then unwraps the reply with OrganizationJsonData.getJsonData and
 * parses it as a JSON array whose first object may carry an errorcode. Empty replies and JSON
 * failures become MyException 900, empty user names become 800, and checkError maps service codes
 * to messages. refreshBalance also broadcasts the new balance to receivers.
 */
package com.cyvitec.easygame.pay.net;

import android.content.Context;
import android.content.Intent;

import com.cyvitec.easygame.pay.bean.BuyList;
import com.cyvitec.easygame.pay.bean.ExchangeList;
import com.cyvitec.easygame.pay.bean.RechargeBean;
import com.cyvitec.easygame.pay.utils.MD5;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {
	
	/**
	 * Intent extra key under which refreshBalance puts the balance; receivers of
	 * BALANCE_CHANGE_BROADCAST read the double from it.
	 */
	public static final String BALANCE = "balance";// 余额
	/**
	 * Intent extra key for the user name whose balance changed, so receivers can tell accounts
	 * apart.
	 */
	public static final String GAMECENTER_USERNAME = "gamecenter_username";
	/**
	 * Action string of the balance-change broadcast; a receiver must register for exactly this
	 * value to get the update.
	 */
	public static final String BALANCE_CHANGE_BROADCAST = "com.andlisoft.station.game.net.balance.change";

	/**
	 * Key of the result code in the first object of every reply array.
	 */
	private static final String ERROR_CODE = "errorcode";
	
	/**
	 * Static, so each new PayInfo replaces it for all callers; the static methods use the Context
	 * passed to them instead.
	 */
	private static Context mContext;

	private static final boolean DBG = true;

	private static final String TAG = PayInfo.class.getSimpleName();
	
	/**充值的回调类型（是借口支付宝的）*/
	private static final String RECHARGE_CALL_BACK_TYPE =  "alipay";
	
	/**充值的回调类型（是借口游戏的）*/
	private static final String RECHARGE_SUC_CALL_BACK_TYPE =  "game";

	/**
	 * md5签名密钥
	 */
	public static String KEY = "YOUR_SIGN_KEY";

	/**
	 * Only stores the context in the static field; every request method is static and needs no
	 * instance.
	 */
	public PayInfo(Context context) {
		mContext = context;
	}

	/**
	 * 刷新当前用户的余额
	 * @param userName 用户名
	 * @return
	 * @throws MyException 用户名不能为"" \ 验证错误  
	 */
	public static double refreshBalance(Context con, String userName)
			throws MyException {
		// Throws 800 before any network call when the name is null or empty.
		checkUserName(con,userName);
		// Signature source is the name followed directly by KEY, e.g. "bob" gives MD5("bob"+KEY).
		String sign = MD5.getMD5(userName + KEY);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", userName);
		params.put("sign", sign);
		String balance_resultstring = Android_SoapUtils.sendSoapReceiveData(
				"balance", params, con);
		String balanceJsonData = OrganizationJsonData
				.getJsonData(balance_resultstring);
		if (balanceJsonData == null || balanceJsonData.length() < 1) {
			// An empty or null unwrapped reply is reported as an account error, not as a parse
			// error.
			throw new MyException(900,ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}
		double balance = 0;
		try {
			JSONArray balanceJSONArray = new JSONArray(balanceJsonData);
			// Throws for any errorcode other than 100; a first object without errorcode passes and
			// is read as the balance record.
			checkError(con, balanceJSONArray);
			// The balance comes from the "money" field of the first object; a missing field raises
			// JSONException, reported as 900.
			balance = balanceJSONArray.getJSONObject(0).getDouble("money");
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
		//---------------- 发送余额变动广播 ----------------
		refreshBalance(con, userName, balance);
		// Reached only after the broadcast, so listeners learn the value before the caller gets
		// it.
		return balance;
	}

	private static void refreshBalance(Context con, String userName,
			double balance) {
		// Sends the balance as a double extra together with the user name, using the
		// application-wide broadcast action.
		Intent it = new Intent(PayInfo.BALANCE_CHANGE_BROADCAST);
		it.putExtra(PayInfo.BALANCE, balance);
		it.putExtra(PayInfo.GAMECENTER_USERNAME, userName);
		con.sendBroadcast(it);
	}

	/** 获取充值记录 */
	public static ArrayList<RechargeBean> getRecharge_Log(Context con,String username) throws MyException {
		// 1.检测用户名
		checkUserName(con, username);
		// Same signature form as the balance call: user name then KEY, with no separator.
		String sign = MD5.getMD5(username + KEY);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("sign", sign);
		String getRecharge_LogString = Android_SoapUtils.sendSoapReceiveData(
				"chongzhi_log", params, con);
		String jsonData = OrganizationJsonData
				.getJsonData(getRecharge_LogString);

		// 2.检查登陆返回信息
		if (jsonData == null || jsonData.length() < 1) {
			// Null or empty data is treated as an account error before any parsing.
			throw new MyException(900,ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}

		// 3.解析json数据
		try {
			ArrayList<RechargeBean> recharge_logs = new ArrayList<RechargeBean>();
			JSONArray jsonArray = new JSONArray(jsonData);
			// checkError either returns true or throws, so the loop runs whenever no exception
			// came back.
			if(checkError(con, jsonArray)){//如果没有错误则就解析
				// Every object in the array, starting at index 0, is parsed as a record; one
				// missing or mistyped field aborts the whole list with a 900 parse error.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					RechargeBean recharge_log = new RechargeBean();
					recharge_log.user_id = jsonObject.getString("user_id");
					recharge_log.user_money = jsonObject.getDouble("user_money");
					recharge_log.change_time = jsonObject.getString("change_time");
					// change_desc is read as an int here, unlike the exchange history where it is
					// a string.
					recharge_log.change_desc = jsonObject.getInt("change_desc");
					recharge_log.order_id = jsonObject.getString("order_id");

					recharge_logs.add(recharge_log);
				}
			}
			// An array with no objects returns an empty list rather than throwing.
			return recharge_logs;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}
	
	/** 获取支付购买记录 */
	public static ArrayList<BuyList> getBuyList(Context con,String username) throws MyException {
		// 1.检测用户名
		checkUserName(con, username);

		// Signed as user name plus KEY, like the other history queries.
		String sign = MD5.getMD5(username + KEY);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("sign", sign);
		String getBuyListString = Android_SoapUtils.sendSoapReceiveData(
				"buy_list", params, con);
		String jsonData = OrganizationJsonData.getJsonData(getBuyListString);
		// 2.检查登陆返回信息
		if (jsonData == null || jsonData.length() < 1) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}
		
		// Created before parsing, but any JSONException throws, so a partly filled list is never
		// returned.
		ArrayList<BuyList> buy_lists = new ArrayList<BuyList>();

		// 3.解析json数据
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			if(checkError(con, jsonArray)){//没有错误才进行json解析
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					BuyList buy_list = new BuyList();
					buy_list.log_id = jsonObject.getString("log_id");
					buy_list.order_id = jsonObject.getString("order_id");
					buy_list.order_amount = jsonObject.getDouble("order_amount");
					buy_list.order_type = jsonObject.getString("order_type");
					// is_paid must be an integer in the reply; a string value makes getInt fail
					// unless it parses as a number.
					buy_list.is_paid = jsonObject.getInt("is_paid");

					buy_lists.add(buy_list);
				}
			}		
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}

		// Empty when the reply array has no objects.
		return buy_lists;
	}

	/**
	 * 检测服务器返回信息的代码
	 * 
	 * @param jsonArray
	 *            response回来的json数据
	 * @return
	 * @throws MyException
	 *             如果不是 100·OK , 则抛异常
	 */
	private static boolean checkError(Context con, JSONArray jsonArray)
			throws MyException {
		// Stays true unless a code is present; every non-100 code throws instead of returning
		// false.
		boolean isOk = true;
		try {
			// Only the first object is inspected; an empty array makes getJSONObject throw,
			// reported as a 900 parse error.
			JSONObject errorObject = jsonArray.getJSONObject(0);
			// Replies without an errorcode are accepted as success.
			if (errorObject.has(ERROR_CODE)) {
				int errorCode = errorObject.getInt(ERROR_CODE);
				switch (errorCode) {
				case 100:
					// errorCode = 100· OK 成功
					isOk = true;
					break;

				case 301:
					// 用户名或签名错误
					throw new MyException(301, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "pay_signOrUNameError", con.getPackageName())));

				case 302:
					// sign签名验证错误
					throw new MyException(302, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "pay_signError", con.getPackageName())));

				case 303:
					// 数据无记录
					throw new MyException(303, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "pay_dataEmpty", con.getPackageName())));

				// 以下错误暂未知道
				default:
					// Keeps the service's own code as the exception code, e.g. 404 gives
					// MyException(404) with the generic unknownError text.
					throw new MyException(errorCode, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "unknownError", con.getPackageName())));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Covers a non-object first element or a non-integer errorcode.
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
		return isOk;
	}

	/**
	 * 检查当前用户名,是否合法
	 * 
	 * @param userName
	 * @return
	 * @throws MyException
	 *             用户名为空时抛异常
	 */
	private static boolean checkUserName(Context con, final String userName)
			throws MyException {
		// 1.检测用户名
		if (userName == null || userName.length() < 1) {
			// Message comes straight from the string resource, not through ExceptionMessage like
			// the other errors.
			throw new MyException(800, con.getString(ApplicationUtils.getResId("string", "user_name_error", con.getPackageName())));
		}
		return true;
	}

	/**获取游戏兑换历史记录*/
	public static ArrayList<ExchangeList> getExchangeList(Context con,String username) throws MyException{

		// 1.检测用户名
		checkUserName(con,username);

		// Signature is user name plus KEY, matching the other history calls.
		String sign = MD5.getMD5(username + KEY);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("sign", sign);
		String getExchange_listString = Android_SoapUtils.sendSoapReceiveData(
				"Exchange_list", params, con);
		String jsonData = OrganizationJsonData.getJsonData(getExchange_listString);
		// 2.检查登陆返回信息
		if (jsonData == null || jsonData.length() < 1) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}

		// 3.解析json数据
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			// Any non-100 code has already thrown inside checkError, so parsing follows for all
			// other replies.
			if (!checkError(con, jsonArray)) {
				// 如果出错则不进行json解析
				throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
			}
			ArrayList<ExchangeList> exchange_lists = new ArrayList<ExchangeList>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ExchangeList exchange_list = new ExchangeList();
				exchange_list.user_id = jsonObject.getString("user_id");
				exchange_list.user_money = jsonObject.getDouble("user_money");
				exchange_list.change_time = jsonObject.getString("change_time");
				exchange_list.change_desc = jsonObject.getString("change_desc");
				// game_paid is optional; when absent the field keeps whatever default ExchangeList
				// gives it.
				if (jsonObject.has("game_paid")) {
					exchange_list.game_paid = jsonObject.getInt("game_paid");
				}
				// order_id is required; its absence throws JSONException and discards the whole
				// list.
				exchange_list.order_id = jsonObject.getString("order_id");

				exchange_lists.add(exchange_list);
			}
			return exchange_lists;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}	
	
	/** 
	 * 游戏充值
	 * @param gameid 充值的游戏id
	 * @param gameirmb 充值的游戏币
	 * @return 服务器返回的errorcode, 100为兑换成功
	 * @throws MyException 返回数据为空或解析出错时抛异常, 网络出错时也抛异常.
	 */
	public static int gameChange(Context con,String username, int gameid,double gameirmb) throws MyException{

		checkUserName(con, username);
		// Pieces are joined with no separators, and the double prints with a decimal point: user
		// "u", game 7, amount 10 gives MD5("u710.0"+KEY).
		String sign = MD5.getMD5(username+gameid+ gameirmb + KEY);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("sign", sign);
		params.put("gameid",gameid);
		// Sent as the same decimal text used in the signature, so both sides see "10.0".
		params.put("gameirmb", gameirmb+"");
		String gameChangeString = Android_SoapUtils.sendSoapReceiveData("game_exchange", params, con);
		String jsonData = OrganizationJsonData.getJsonData(gameChangeString);
		// 2.检查登陆返回信息
		if (jsonData == null || jsonData.length() < 1) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			// Returns the raw code without checkError, so non-100 results reach the caller as
			// values and only parse failures throw.
			int resultcode = jsonArray.getJSONObject(0).getInt("errorcode");
			return resultcode;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
		
	}
	
	/**
	 * 购买
	 * @param con 上下文
	 * @param username 用户名
	 * @param gameid 游戏id
	 * @param irmb 游戏金额
	 * @param type 购买类型
	 * @return 100返回成功, 其他返回失败
	 * @throws MyException
	 */
	public static boolean buyGame(Context con,String username, int gameid,int irmb,int type) throws MyException{
		checkUserName(con, username);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("gameid", gameid);
		params.put("irmb", irmb);
		params.put("type", type);
		
		// Concatenation order here must match the order the service checks: "u", game 7, irmb 5,
		// type 2 gives MD5("u752"+KEY).
		String sign = MD5.getMD5(username+gameid+ irmb + type + KEY);
		params.put("sign", sign);
		
		String buyGameResultString = Android_SoapUtils.sendSoapReceiveData("buy_log", params, con);
		String jsonData = OrganizationJsonData.getJsonData(buyGameResultString);
		// 2.检查登陆返回信息
		if (jsonData == null || jsonData.length() < 1) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
		}
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			// Throws for any present code other than 100, so a false result occurs only if that
			// check is skipped; a missing errorcode then throws JSONException in getInt.
			checkError(con, jsonArray);
			int resultcode = jsonArray.getJSONObject(0).getInt("errorcode");
			return resultcode==100;
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}

	/**
	 * 获订单号
	 * @param con 上下文
	 * @param iRMB 充值金额
	 * @param userName 需要充值的用户名
	 * @return 订单号
	 * @throws MyException errorcode不为100时抛异常
	 */
	public static String getRechargetOutTradeNo(Context con,double iRMB,String userName) throws MyException{
		
		checkUserName(con, userName);
		// The amount is a double, so 20 signs as "20.0", e.g. MD5("bob20.0"+KEY).
		String sign = MD5.getMD5(userName + iRMB + KEY);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", userName);
		params.put("irmb", iRMB+"");
		params.put("sign", sign);
		
		try {
			String getorderid_resultstring = Android_SoapUtils.sendSoapReceiveData("getorderid", params, con);
			String jsonData = OrganizationJsonData.getJsonData(getorderid_resultstring);
			if (jsonData == null || jsonData.length() < 1) {
				throw new MyException(900,ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
			}

			JSONArray jsonArray = new JSONArray(jsonData);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			int errorcode = jsonObject.getInt("errorcode");
			if(errorcode != 100){
				// The service code appears only in the message; the exception code is 900, e.g.
				// 302 gives "error:errorcode=302".
				throw new MyException(900, "error:errorcode="+errorcode);
			}
			
			// The order id is read only after the code check, from the same first object.
			String orderid = jsonObject.getString("orderid");			
			return orderid;
		}catch(MyException e){
			// Passes the 900 errors thrown above through unchanged; only JSONException is turned
			// into the parse error.
			throw e;
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}
	
	/**
	 * 获取支付宝签名
	 * @param con 上下文
	 * @param sourcestring 所需要的sgin加密原串
	 * @return 支付宝签名
	 * @throws MyException errorcode不为100时抛异常
	 */
	public static String getRechargetAlipaySign(Context con,String sourcestring) throws MyException{
		// Does not check a user name; the signature covers only the source string plus KEY.
		String sign = MD5.getMD5(sourcestring + KEY);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sourcestring", sourcestring);
		params.put("sign", sign);
		
		try {
			String getAlipaySign_resultstring = Android_SoapUtils.sendSoapReceiveData("Getsgin", params, con);
			String jsonData = OrganizationJsonData.getJsonData(getAlipaySign_resultstring);
			if (jsonData == null || jsonData.length() < 1) {
				throw new MyException(900,ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
			}

			JSONArray jsonArray = new JSONArray(jsonData);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			int errorcode = jsonObject.getInt("errorcode");
			if(errorcode != 100){
				// As in the order-id call, a non-100 code becomes 900 with the code in the message
				// text.
				throw new MyException(900, "error:errorcode="+errorcode);
			}
			
			// Reads the field named "aliapaysign" exactly; any other spelling in the reply throws
			// JSONException.
			String aliapaysign = jsonObject.getString("aliapaysign");			
			return aliapaysign;
		}catch(MyException e){
			throw e;
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}
	
	/**
	 * 获取支付宝回调链接地址
	 * @param con 上下文
	 * @param orderid 系统的订单号
	 * @param iRMB 充值金额
	 * @return 回调链接地址
	 * @throws MyException
	 */
	public static String getRechargetNotifyUrl(Context con,String orderid,double iRMB) throws MyException{
		// Passes "alipay" as the call_back value to the shared private method.
		return getRechargetNotifyUrl(con, orderid, iRMB, RECHARGE_CALL_BACK_TYPE);
	}
	
	/**
	 * 获取支付成功回调链接地址
	 * @param con 上下文
	 * @param orderid 系统的订单号
	 * @param iRMB 充值金额
	 * @return 回调链接地址
	 * @throws MyException
	 */
	public static String getRechargetSuccessNotifyUrl(Context con,String orderid,double iRMB) throws MyException{
		// Same request as getRechargetNotifyUrl but with "game" as the call_back value.
		return getRechargetNotifyUrl(con, orderid, iRMB, RECHARGE_SUC_CALL_BACK_TYPE);
	}
	
	
	/**
	 * 获取充值回调链接地址
	 * @param con 上下文
	 * @param orderid 系统的订单号
	 * @param iRMB 充值金额
	 * @param calltype 回调方式;game代表游戏;alipay代表接口
	 * @return 回调链接地址
	 * @throws MyException errorcode不为100时抛异常
	 */
	private static String getRechargetNotifyUrl(Context con,String orderid,double iRMB,String calltype) throws MyException{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderid", orderid);
		// The key is "iRMB" here, while the order-id request uses "irmb"; each must match what its
		// service method expects.
		params.put("iRMB", iRMB+"");
		params.put("call_back", calltype);
		
		// Joined without separators, e.g. order "A1", 10.0, "game" gives MD5("A110.0game"+KEY).
		String sign = MD5.getMD5(orderid + iRMB +calltype+ KEY);
		params.put("sign", sign);
		
		try {
			String getcallbackurl_resultstring = Android_SoapUtils.sendSoapReceiveData("Getcallbackurl", params, con);
			String jsonData = OrganizationJsonData.getJsonData(getcallbackurl_resultstring);
			if (jsonData == null || jsonData.length() < 1) {
				throw new MyException(900,ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "accountError", con.getPackageName())));
			}

			JSONArray jsonArray = new JSONArray(jsonData);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			int errorcode = jsonObject.getInt("errorcode");
			if(errorcode != 100){
				// Non-100 codes become 900 with the code kept in the message.
				throw new MyException(900, "error:errorcode="+errorcode);
			}
			
			String callbackurl = jsonObject.getString("callbackurl");			
			return callbackurl;
		}catch(MyException e){
			// Rethrown as is so the catch below only handles JSON parsing.
			throw e;
		} catch (JSONException e) {
			throw new MyException(900, ExceptionMessage.getExceptionMsg(con, ApplicationUtils.getResId("string", "parserJsonError", con.getPackageName())));
		}
	}
}
