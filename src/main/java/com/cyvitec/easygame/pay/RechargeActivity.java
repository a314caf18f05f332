/*
 * Shows the user's name, avatar and gold balance, lets the user pick a recharge amount, and starts
 * a payment. onCreate reads the stored user name and builds the views. onResume shows the cached
 * "usermoney" preference and asks UserCenterUtil to refresh it; the refreshed value comes back
 * through the handler. Picking an amount in the SpinnerButton popup updates the amount and the
 * gold preview. The recharge button passes the amount and user name to a new RechargeTaks.
 */
package com.cyvitec.easygame.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.easygame.pay.utils.SpinnerButton;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserCenterUtil;
import com.cyvitec.easygame.utils.UserHead;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.cyvitec.easygame.widget.HeaderView;
import com.privaria.project.browser.utils.ApplicationUtils;

public class RechargeActivity extends Activity implements View.OnClickListener {
	public static final String RECHARGE_ACTION = "com.cyvitec.easygame.recharge";
	public static final String RECHARGE_NAME = "username";
	public static final String RECHARGE_TOTAL = "total";
	private static final boolean print = true;
	private static final String TAG = "RechargeActivity";
	private HeaderView mHeaderView;
	private SpinnerButton mRechargeEdit;
	private Button mRechargeBt;
	private Button mRechargeRecord;
	private TextView mRechargeGlod;
	private TextView mGlodBalance;
	private ImageView mHeadImg;
	private TextView mName;
	private Context mContext;
	private String mUserName;
	/**
	 * Last balance shown, parsed from the "usermoney" preference by both onResume and the handler.
	 */
	private double mRecharge = 0;
	/**
	 * Replaced on every recharge click, because an AsyncTask instance can execute only once.
	 */
	private AsyncTask<PayMessage, Void, TaskMessage> mRechargeTaks;
	
	/**
	 * Created on the UI thread as a field, so refresh messages posted by UserCenterUtil are
	 * handled where views may be touched.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UserCenterUtil.USER_MONEY_REFRESHED:
				String usermoney = UserPreferenceUtil.getStringPref(RechargeActivity.this, "usermoney", "0");
				// parseDouble throws NumberFormatException if the stored preference is not
				// numeric, for example an empty string.
				mRecharge = Double.parseDouble(usermoney);
				setGlodBalance(mRecharge);
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Falls back to the localized easygame_nickno string when no user name is stored.
		mUserName =UserPreferenceUtil.getStringPref(this, RECHARGE_NAME,getResources().getString(MyApplication.getNewId("string","easygame_nickno")));
		
		if (mUserName == null || mUserName.length() < 1) {
			Toast.makeText(
					this,
					this.getString(ApplicationUtils.getResId("string", "user_name_error", mContext.getPackageName())),
					android.widget.Toast.LENGTH_LONG).show();
			this.finish();
		}
		
		setContentView(MyApplication.getNewId("layout","pay_recharge_layout"));
		initView();
	}
	
	protected void onResume(){
		super.onResume();
		// The refresh is asynchronous; the cached value is shown at once below and replaced when
		// USER_MONEY_REFRESHED arrives.
		new UserCenterUtil(this).setUserMoney(handler);
		String usermoney = UserPreferenceUtil.getStringPref(this, "usermoney", "0");
		mRecharge = Double.parseDouble(usermoney);
		setGlodBalance(mRecharge);
	}
	
	public static void startRechargeActivity(Context con) {
		Intent it = new Intent(con,RechargeActivity.class);
		con.startActivity(it);
	}

	/**
	 * Must run after setContentView, since every lookup resolves ids by name against the inflated
	 * layout.
	 */
	public void initView() {
		// top text view
		
		mHeadImg = (ImageView) findViewById(ApplicationUtils.getResId("id", "head_img", mContext.getPackageName()));
		mName = (TextView) findViewById(ApplicationUtils.getResId("id", "name", mContext.getPackageName()));
		mGlodBalance = (TextView) findViewById(ApplicationUtils.getResId("id", "money", mContext.getPackageName()));
		mRechargeRecord = (Button) findViewById(ApplicationUtils.getResId("id", "recharge_record", mContext.getPackageName()));
		mRechargeRecord.setOnClickListener(this);
		mRechargeEdit = (SpinnerButton)findViewById(ApplicationUtils.getResId("id","recharge_money", mContext.getPackageName()));
		
		TextView easygame_callnumber = (TextView) findViewById(MyApplication.getNewId("id", "easygame_callnumber"));
		// onTouch runs for each MotionEvent the view receives, so a single tap can start the
		// dialer more than once; returning false leaves the event unconsumed.
		easygame_callnumber.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Uri uri = Uri.parse("tel:"+getResources().getString(MyApplication.getNewId("string", "recharge_help_phone_label1")));
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				startActivity(intent);
				return false;
			}
		});
		mRechargeGlod = (TextView)findViewById(ApplicationUtils.getResId("id","gold",mContext.getPackageName()));
		// The popup layout is inflated by SpinnerButton, which calls onViewCreated with it; each
		// of the nine amount cells textView0 to textView8 shares one listener.
		mRechargeEdit.setResIdAndViewCreatedListener(ApplicationUtils.getResId("layout", "pay_recharge_choice_money", mContext.getPackageName()), 
				new SpinnerButton.ViewCreatedListener() {
					
					@Override
					public void onViewCreated(View v) {
						v.findViewById(ApplicationUtils.getResId("id",
								"textView0", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView1", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView2", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView3", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView4", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView5", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView6", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView7", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
						v.findViewById(ApplicationUtils.getResId("id",
								"textView8", mContext.getPackageName()))
								.setOnClickListener(mChoiseMoneyListener);
					}
				});
		// Default amount of 10, kept in step with the gold preview on the next line.
		mRechargeEdit.setText("10");
		changeRechargeGoldText(10);
		
		//顶部标题
		mHeaderView = (HeaderView)findViewById(ApplicationUtils.getResId("id","recharge_header",mContext.getPackageName()));
		mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
					
					@Override
					public void OnHeaderClick(View v, int option) {
						finish();
					}
				});
		// 充值按钮
		mRechargeBt = (Button)findViewById(ApplicationUtils.getResId("id","recharge_bt",mContext.getPackageName()));
		mRechargeBt.setOnClickListener(this);
		// parseInt throws if the stored "head" preference is not an integer; 0 is the default
		// avatar index.
		int head = Integer.parseInt(UserPreferenceUtil.getStringPref(this, "head", "0"));
		UserHead uh = new UserHead();
		mHeadImg.setImageResource(uh.getUserHeadsById(head));
		setUserName(mUserName);
	}
	
	private void setUserName(String userName) {
		mName.setText(getString(ApplicationUtils.getResId("string", "name_label",
				mContext.getPackageName()))
				+ userName);
	}
	
	private void setGlodBalance(double balance) {
		mGlodBalance.setText(getString(ApplicationUtils.getResId("string", "glod_label",
				mContext.getPackageName()))
				+ balance);
	}
	
	@Override
	public void onClick(View v) {
		// The recharge button is matched by resource id, the record button by reference; both were
		// registered with this listener in initView.
		if(v.getId() == ApplicationUtils.getResId("id", "recharge_bt", mContext.getPackageName())) {
			String moneyStr = mRechargeEdit.getText().toString();
			// Throws NumberFormatException if the spinner text is not a whole number; only preset
			// cells or the default "10" set it here.
			int money = Integer.parseInt(moneyStr);
			PayoffOrder(mUserName, money);
		} else if (v == mRechargeRecord) {
			startActivity(new Intent(this, RechageRecordActivity.class));
		}
	}
	
	/**
	 * Fills the money_to_glod_label format string with money times MONEY_TO_GOLD; for example, 50
	 * yields 50 because the rate is 1.
	 */
	private void changeRechargeGoldText(int money) {
		String str = getString(ApplicationUtils.getResId("string", "money_to_glod_label", mContext.getPackageName()));
		String text = String.format(str, money * MONEY_TO_GOLD);
		mRechargeGlod.setText(text);
	}
	
	private static final int MONEY_TO_GOLD = 1;
	
	/**
	 * Handles a tap on a preset amount: it closes the popup, strips the yuan_label text from the
	 * cell (for example, "30" followed by that label becomes 30) and updates both the spinner text
	 * and the gold preview.
	 */
	private class ChoiseMoneyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			mRechargeEdit.dismiss();
			String str = ((TextView)v).getText().toString();
			String temp = str.replace(getResources().getString(MyApplication.getNewId("string", "yuan_label")), "");
			int money = Integer.parseInt(temp);
			mRechargeEdit.setText(money+"");
			changeRechargeGoldText(money);
		}
	};
	/**
	 * Field initializers run before onCreate, so this listener already exists when the popup calls
	 * onViewCreated.
	 */
	private ChoiseMoneyListener mChoiseMoneyListener = new ChoiseMoneyListener();
	
	/**
     * 支付定单
     */
	private void PayoffOrder(String name, double money) {
		// PayMessage carries the name and amount into the background task as its single parameter.
		PayMessage msg = new PayMessage();
		msg.name = name;
		msg.money = money;
		// RechargeTaks' handlers bind to the current thread's looper, so it must be built here on
		// the UI thread.
		mRechargeTaks = new RechargeTaks(this);
		mRechargeTaks.execute(msg);
	}
	
	/**
	 * Plain value holder with no behavior; RechargeTaks reads params[0] only.
	 */
	class PayMessage{
		String name;
		double money;
	}
}
