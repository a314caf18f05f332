/*
 * Runs one recharge as an AsyncTask. onPreExecute shows a progress dialog if the secure-pay helper
 * detects its client, or cancels the task otherwise. doInBackground creates an order and calls
 * MobileSecurePayer.pay with mHandler, then reports an error code to onPostExecute. mHandler
 * parses the payment result string, shows the outcome, and calls notifyServer. On success it also
 * calls addpoint, whose thread reports the points gained through the second handler, which adds
 * them to the stored "point" total.
 */
package com.cyvitec.easygame.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyvitec.easygame.pay.net.AlipayCreateOrderUtils;
import com.cyvitec.easygame.pay.net.MyException;
import com.cyvitec.easygame.pay.net.PayInfo;
import com.cyvitec.easygame.pay.utils.BaseHelper;
import com.cyvitec.easygame.pay.utils.MobileSecurePayHelper;
import com.cyvitec.easygame.pay.utils.MobileSecurePayer;
import com.cyvitec.easygame.pay.utils.OrderInfo;
import com.cyvitec.easygame.pay.utils.ResultChecker;
import com.cyvitec.easygame.utils.Common;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.easyplay.service.EasyPlayService;
import com.privaria.project.browser.utils.ApplicationUtils;

/**
 * 支付的任务（关于支付的所有操作在此完成）
 * */
class RechargeTaks extends AsyncTask<RechargeActivity.PayMessage, Void, TaskMessage> {
	static final String ALIPAY_CANCEL_STATUS = "6001";
	static final String VEE_ERROR_STATUS = "1";
	static final String VEE_SUCCESS_STATUS = "2";
	static final String VEE_CANCEL_STATUS = "9";
	private Dialog mProgress = null;
	private MobileSecurePayHelper mspHelper;
	private Activity mActivity;
	/**
	 * Written by addpoint's worker thread before it posts message 0, then read by handler for the
	 * toast and the preference sum.
	 */
	private int points;
	/**
	 * Message 0 comes only from addpoint. For example, stored "point" 5 plus points 10 saves "15";
	 * valueOf throws if the stored value is not numeric.
	 */
	private Handler handler = new Handler(){
	    
	    @Override
        public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 0:
                Toast.makeText(mActivity.getApplicationContext(), 
                        mActivity.getResources().getString(MyApplication.getNewId("string", "easygame_rechargesuccess")) + points,
                        Toast.LENGTH_SHORT).show();
                String oldpoint = UserPreferenceUtil.getStringPref(mActivity, "point", "0");
                UserPreferenceUtil.setStringPref(mActivity, "point", 
                        (Integer.valueOf(oldpoint) + points) + "");
                break;

            default:
                break;
            }
	    }
	};
	
	RechargeTaks(Activity con) {
		mActivity = con;
		mspHelper = new MobileSecurePayHelper(con);
		AlertDialog.Builder customBuilder = new AlertDialog.Builder(con);
		customBuilder.setMessage(ApplicationUtils.getResId("string", "recharge_ing", mActivity.getPackageName()));
		// Built here but shown only in onPreExecute; it stays open after a successful pay() call
		// until mHandler calls closeProgress.
		mProgress = customBuilder.create();
	}
	
	@Override
    protected void onPostExecute(TaskMessage result) {
        // Code 100 means pay() started, so the progress dialog is left for mHandler to close.
        // Codes 200, 201 and 300 close it and show errorMessage, unless the activity is finishing.
        switch(result.errorcode){
            case 100:
                break;
            default:
                if (mProgress != null)
                    mProgress.dismiss();
                if (!mActivity.isFinishing()) {
                    BaseHelper.showDialog(mActivity, mActivity.getString(ApplicationUtils.getResId("string", "dialogTitle",
                            mActivity.getPackageName())), result.errorMessage,
                            ApplicationUtils.getResId("drawable", "ic_dialog_alert", mActivity.getPackageName()));
                }
            break;
        }
        super.onPostExecute(result);
    }
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // When the helper reports false, cancel(true) means onCancelled runs instead of
        // onPostExecute, so no error dialog appears.
        if(mspHelper.detectMobile_sp()) {
            // Dismisses any dialog already showing before showing it again.
            closeProgress();
            mProgress.show();
        }
        else
            cancel(true);
    }
	@Override
	protected TaskMessage doInBackground(RechargeActivity.PayMessage... params) {
		RechargeActivity.PayMessage msg = params[0];
		TaskMessage taskMessage = new TaskMessage();
		// Partner check failure gives code 201 without creating an order.
		if (!checkInfo()) {
            taskMessage.errorcode = 201;
            taskMessage.errorMessage = mActivity.getResources().getString(ApplicationUtils.getResId("string", "partner_error", mActivity.getPackageName()));
        }
        else {
            try {
                //创建支付订单（商品详细信息）
                OrderInfo order = AlipayCreateOrderUtils.createRechargeOrder(mActivity,msg.money,msg.name);
                MobileSecurePayer msp = new MobileSecurePayer();
                //调用支付宝支付（订单数据结构， handler 对象  ，策略标识 上下文）,将订单 handler 管理策略 支付类的环境变量传入支付宝提供的方法进行支付宝支付
                boolean bRet = msp.pay(order, mHandler, 1, mActivity);
                if (bRet) {
                    taskMessage.errorcode = 100;
                } else {
                    taskMessage.errorcode = 200;   
                    taskMessage.errorMessage = mActivity.getResources().getString(ApplicationUtils.getResId("string", "recharge_ing", mActivity.getPackageName()));
                }
            }
            catch (MyException e) {
                taskMessage.errorcode = 300;
                taskMessage.errorMessage = e.getMessage();
            }
        }
		return taskMessage;
	}
	
	/**
	 * Returns false only when either the partner or the seller string is null or empty.
	 */
	private boolean checkInfo() {
        String partner = "YOUR_PARTNER_ID";
        String seller = "YOUR_SELLER_ID";
        if ((partner == null || partner.length() <= 0)
                || (seller == null || seller.length() <= 0)) {
            return false;
        }
        return true;
    }
	
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
          try {
        	// Not paid unless the checker says so; a result without memo is reported as an error too.
        	String status = VEE_ERROR_STATUS;
        	// A message whose obj is not an OrderInfo throws ClassCastException here, and the
        	// outer catch only prints it.
        	String strRet = ((OrderInfo)msg.obj).errorMsg;
        	String outTradeno = ((OrderInfo)msg.obj).outTradeno;
        	double money = ((OrderInfo)msg.obj).money;
            switch (msg.what) {
            case 1: {
                closeProgress();
                try {
                    String resultInfo = strRet;
                    String resultStatus = null;
                    String memo;
                    // For example, "resultStatus={X};memo={abc};result={...}" gives resultStatus
                    // "X" and memo "abc". A missing marker makes indexOf return -1, so substring
                    // throws and the catch below shows recharge_fail_control.
                    String resultStatusStr = "resultStatus={";
                    int statusStart = resultInfo.indexOf(resultStatusStr);
                    statusStart+=resultStatusStr.length();
                    int statusEnd = resultInfo.indexOf("};memo=");
                    resultStatus = resultInfo.substring(statusStart, statusEnd);
                    
					memo = "memo=";
                    int imemoStart = resultInfo.indexOf("memo=");
                    imemoStart += memo.length();
                    int imemoEnd = resultInfo.indexOf(";result=");
                    memo = resultInfo.substring(imemoStart, imemoEnd);
                    // Removes braces only when both are present; otherwise the raw memo text is
                    // kept.
                    if(memo.indexOf("{") != -1 && memo.indexOf("}") != -1){
                        try{
                            memo = memo.substring(memo.indexOf("{") + 1, memo.indexOf("}"));
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }catch(IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }

                    ResultChecker resultChecker = new ResultChecker(strRet);
                    // 返回码检查
                    if (resultChecker.isPayOk()) {
                        Toast.makeText(mActivity,
                                mActivity.getString(ApplicationUtils.getResId("string", "recharge_success", mActivity.getPackageName())),
                                Toast.LENGTH_SHORT).show();
                        status = VEE_SUCCESS_STATUS;
                    } else {
                        if (memo != null && !"".equals(memo)) {
                            BaseHelper.showDialog(mActivity, mActivity
                                    .getString(ApplicationUtils.getResId("string", "dialogTitle",
                                            mActivity.getPackageName())), memo,
                                    ApplicationUtils.getResId("drawable", "pay_dialog_info",
                                            mActivity.getPackageName()));
                            // A failure whose status code ends with ALIPAY_CANCEL_STATUS is
                            // reported to the server as a cancel, and any other failure as an
                            // error.
                            if(resultStatus.endsWith(ALIPAY_CANCEL_STATUS))
                        		status = VEE_CANCEL_STATUS;
                            else
                            	status = VEE_ERROR_STATUS;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseHelper.showDialog(mActivity, mActivity.getString(ApplicationUtils.getResId("string", "dialogTitle",
                            mActivity.getPackageName())), mActivity.getString(ApplicationUtils.getResId("string", "recharge_fail_control",
                            		mActivity.getPackageName())),
                            ApplicationUtils.getResId("drawable", "pay_dialog_info",
                                    mActivity.getPackageName()));
                    status = VEE_ERROR_STATUS;
                } finally {
                	// The finally block runs after success, failure or a parse exception, so the
                	// server is notified exactly once for each result message of type 1, and
                	// points are added only on success.
                	if(status.equals(VEE_SUCCESS_STATUS)){
                		String name = UserPreferenceUtil.getStringPref(mActivity, "username", ""); 
                		addpoint(name,(int)money);
                	}
                	notifyServer(status, outTradeno, money);
                }
            }
                break;
            // For any other message type, status is still VEE_ERROR_STATUS here, so only the error
            // dialog and the server notification take effect.
            default: {
                closeProgress();
                BaseHelper.showDialog(mActivity, mActivity.getString(ApplicationUtils.getResId("string", "dialogTitle",
                        mActivity.getPackageName())), strRet,
                        ApplicationUtils.getResId("drawable", "pay_dialog_info",
                                mActivity.getPackageName()));
                if(status.equals(VEE_SUCCESS_STATUS)){
                	String name = UserPreferenceUtil.getStringPref(mActivity, "username", ""); 
            		addpoint(name,(int)money);
            	}
            	notifyServer(status, outTradeno, money);
            }
            break;
            }
            super.handleMessage(msg);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
    };
    
	/**
	 * Safe to call when the dialog is already dismissed; any exception thrown by dismiss is
	 * printed rather than propagated.
	 */
	void closeProgress() {
		try {
			if (mProgress != null)
			{
				mProgress.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The WebView is created on the calling thread (mHandler's UI thread). The URL is built on a
	 * worker thread, and loadUrl is posted back to the UI thread.
	 */
	private void notifyServer(final String status, final String outTradeno, final double money){
		final WebView mSuccessWebView = new WebView(mActivity);
        
        new Thread() {
            public void run() {
                String url = null;
	            try{
	            	url = PayInfo.getRechargetSuccessNotifyUrl(mActivity,outTradeno, money);
	                // Success uses the bare notify URL; other statuses append a parameter, for
	                // example "&status=9" for VEE_CANCEL_STATUS.
	                if (status != null && !status.equals(VEE_SUCCESS_STATUS)) {
	                    url = url + "&status=" + status;
	                }
	            } catch(MyException em){
	                em.printStackTrace();
	            }
	            final String notifyUrl = url;
	            // WebView is touched on the UI thread only.
	            mActivity.runOnUiThread(new Runnable() {
	                public void run() {
	                    mSuccessWebView.loadUrl(notifyUrl);
	                }
	            });
	        }
	    }.start();
	}
	
	interface HandleRechargeMessage {
		public void handleMessage(Message msg);
	}
	
	/**
	 * The service call runs off the UI thread; handler message 0 then shows the toast and updates
	 * "point". If the call throws, nothing is posted and the stored total is unchanged.
	 */
	void addpoint(final String name,final int rechargeValue){
        new Thread() {
            public void run() {
                try{
                    EasyPlayService eps = EasyPlayService.getEasyPlayService(Common.channelID);
                    points = eps.addPayIntegral(name,rechargeValue);
                    handler.sendEmptyMessage(0);
                } catch(Exception e){
                }
            }
        }.start();
    }
}
