/*
 * Shows a confirmation dialog for buying a game, then runs the purchase in the background and
 * reports each step back to the UI thread. The dialog text uses the nickname, the cached balance
 * pref, the game name and the price. On confirm, `BuyGameTaks` refreshes the balance and buys only
 * if the balance covers the price. It posts step and error codes to `mBuyGameHandler`, which
 * drives a shared `ProgressDialog`, toasts errors, or opens `RechargeDialog` when funds are short.
 * Callers must call `create` before `show`. On success the task refreshes user data and sends 1100
 * to the handler given through `setHandler`.
 */
package com.cyvitec.easygame.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvitec.easygame.pay.net.MyException;
import com.cyvitec.easygame.pay.net.PayInfo;
import com.cyvitec.easygame.utils.GameInfor;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserCenterUtil;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.cyvitec.easygame.widget.CustomDialog;
import com.privaria.project.browser.utils.ApplicationUtils;

public class BuyGameDialog {

	/**
	 * Codes that the background task posts to mBuyGameHandler, choosing which progress text or
	 * error path the UI takes.
	 */
	private static final int BUY_GAME_REFRESH_BALANCE = 0;
	private static final int BUY_GAME_REFRESH_BALANCE_ERROR =1;
	private static final int BUY_GAME = 2;
	private static final int BUY_GAME_ERROR = 3;
	private static final int BUY_GAME_BALANCE_LESS = 4;

	private Context mContext;
	private CustomDialog mDialog;
	private Handler handler;
	private ProgressDialog buy_dialog;
	/**
	 * Purchase type passed to PayInfo.buyGame on every purchase.
	 */
	private static int BUYGAME_TYPE = 1 ;
	public BuyGameDialog(Context context){
		mContext = context;
		// One progress dialog is reused for both the balance-refresh and purchase steps; only its
		// message changes between them.
		buy_dialog = new ProgressDialog(mContext);
		buy_dialog.setTitle(mContext.getString(ApplicationUtils.getResId("string","buy_game_progress_title", mContext.getPackageName())));
		mUserName = UserPreferenceUtil.getStringPref(mContext, "username", "");
	}
	/**
	 * Field initializers run before the constructor body, so this "" is always replaced by the
	 * stored username set in the constructor.
	 */
	private String mUserName = "";
	public void create(final GameInfor game) {
		// The balance shown here is the cached "usermoney" pref (default "0"); the real balance is
		// fetched only after the user confirms.
		String user = UserPreferenceUtil.getStringPref(mContext, "nick", mContext.getResources().getString(MyApplication.getNewId("string", "easygame_nickno")));
		String msgFormat = mContext.getString(ApplicationUtils.getResId("string","buy_game_dialog_message", mContext.getPackageName()));
		String msgStr = String.format(msgFormat, user,UserPreferenceUtil.getStringPref(mContext, "usermoney", "0"),game.GetGameName(),game.getRmb());
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle(mContext.getString(ApplicationUtils.getResId("string", "buy_game_dialog_title", mContext.getPackageName())))
		.setIcon(ApplicationUtils.getResId("drawable", "pay_money_icon", mContext.getPackageName()))
		.setContentView(null)
		.setNegativeButton(mContext.getString(ApplicationUtils.getResId("string", "Cancel", mContext.getPackageName())),new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
		.setPositiveButton(mContext.getString(ApplicationUtils.getResId("string", "Ensure", mContext.getPackageName())),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A new task on each click, since an AsyncTask instance can be executed only once.
				new BuyGameTaks().execute(game);
			
				
			}
		})
		.setMessage(msgStr);
		
		// Until create runs, mDialog is null and show cannot be used.
		mDialog = builder.create();
	}
	
	public void show(){
		mDialog.show();
	}
	
	private void handlerExceptionMessage(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Created with the default constructor, so it binds to the constructing thread's Looper;
	 * messages sent from doInBackground therefore run UI code on that thread.
	 */
	private Handler mBuyGameHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case BUY_GAME_REFRESH_BALANCE:
				buy_dialog.setMessage(mContext.getString(ApplicationUtils.getResId("string", "buy_game_refresh_balance", mContext.getPackageName())));
				buy_dialog.show();
				break;
			case BUY_GAME:
				buy_dialog.setMessage(mContext.getString(ApplicationUtils.getResId("string", "buy_game", mContext.getPackageName())));
				buy_dialog.show();
				break;
			case BUY_GAME_REFRESH_BALANCE_ERROR:
				buy_dialog.dismiss();
				handlerExceptionMessage((String) msg.obj);
				break;
			case BUY_GAME_ERROR:
				buy_dialog.dismiss();
				handlerExceptionMessage((String) msg.obj);
				break;
			case BUY_GAME_BALANCE_LESS:
				buy_dialog.dismiss();
				RechargeDialog rechargeDialog = new RechargeDialog(mContext);
				rechargeDialog.create();
				rechargeDialog.show();
				break;
			default:
				break;
			}
		}
	};
	
	//购买游戏的Task
	private class BuyGameTaks extends AsyncTask<GameInfor, Void, Integer>{

		@Override
		protected void onPostExecute(Integer result) {
			// Dismissed on every outcome; failures were already toasted or redirected by
			// mBuyGameHandler.
			if(buy_dialog != null){
				buy_dialog.dismiss();
			}
			// doInBackground returns 100 only after a completed purchase and 200 on every failure
			// path.
			if(100 == result.intValue()){
				Toast.makeText(mContext, mContext.getString(ApplicationUtils.getResId("string", "buy_game_success", mContext.getPackageName())), Toast.LENGTH_LONG).show();
				UserCenterUtil ucu = new UserCenterUtil(mContext);
				// Refreshes the cached balance and purchase list so later dialogs show
				// post-purchase data.
				ucu.setUserMoney(null);
				ucu.setUserBuyList();
				Message msg = Message.obtain();
				// 1100 tells the caller's handler that the purchase finished; setHandler must have
				// been called beforehand.
				msg.what = 1100;
				handler.sendMessage(msg);
			}
			
			super.onPostExecute(result);
		}

		@Override
		protected Integer doInBackground(GameInfor... params) {
			GameInfor buyGame = params[0];
			// A single Message is enough because each error path sends it once and returns
			// immediately.
			Message error_msg = new Message();
			double balance ;
			try {
				// Posted before the blocking network call so the progress dialog is visible while
				// it runs.
				mBuyGameHandler.sendEmptyMessage(BUY_GAME_REFRESH_BALANCE);
				balance = PayInfo.refreshBalance(mContext, mUserName);
				
			} catch (MyException e) {
				error_msg.what = BUY_GAME_REFRESH_BALANCE_ERROR;
				error_msg.obj = e.getMessage();
				mBuyGameHandler.sendMessage(error_msg);
				return 200;
			}
			// An equal balance is enough: a balance of 10 buys a game priced 10.
			if(balance >= buyGame.getRmb()){
				try {
					mBuyGameHandler.sendEmptyMessage(BUY_GAME);
					// The game ID goes through a string into an Integer, and the `(int)` cast
					// drops any fraction of the price, so 9.9 is sent as 9.
					if (!PayInfo.buyGame(mContext, mUserName, Integer.valueOf(buyGame.GetGameID() + ""), (int)buyGame.getRmb(), BUYGAME_TYPE)) {
						// A false result is turned into a MyException so it shares the error
						// message path below.
						throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, mContext.getString(ApplicationUtils.getResId("string", "unknownError", mContext.getPackageName())));
					}

				} catch (MyException e) {
					error_msg.what = BUY_GAME_ERROR;
					error_msg.obj = e.getMessage();
					mBuyGameHandler.sendMessage(error_msg);
					return 200;
				} 
				return 100;
			} else {
				// The shortfall, e.g. price 30 minus balance 12.5 gives 17.5, travels in msg.obj.
				double price= buyGame.getRmb() - balance;
				error_msg.what = BUY_GAME_BALANCE_LESS;
				error_msg.obj = price;
				mBuyGameHandler.sendMessage(error_msg);
				return 200;
			}
		}
		
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

}
