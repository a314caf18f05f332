/*
 * Shows the current user's recharge history. On creation it starts a background task that fetches
 * records from `PayInfo` and shows a progress bar meanwhile. When the task finishes, the screen
 * shows the list, an empty-content text, or that text plus an error toast. Failures come as
 * `MyException` messages of the form "code:text" and are parsed into a `TaskMessage` holding a
 * code and either text or records. `RecordAdapter` renders each record as a 1-based index and a
 * "time:amount:status" line.
 */
package com.cyvitec.easygame.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.easygame.pay.bean.RechargeBean;
import com.cyvitec.easygame.pay.net.MyException;
import com.cyvitec.easygame.pay.net.PayInfo;
import com.privaria.project.ime.utils.LOG;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

/**
 * @describe 充值记录
 */
public class RechageRecordActivity extends Activity {

	private static final boolean TEST = false;
	private static final String TAG = RechageRecordActivity.class.getSimpleName();
	/**
	 * Gates the LOG.d output in doInBackground.
	 */
	private static final boolean DBG = true;
	private Context mContext;
	/**
	 * Static, but reassigned from findViewById on each onCreate.
	 */
	private static ProgressBar mProgress;
	private static ListView mRecordList;
	private String mUserName ;
	private TextView mNoContent;

	private GetRecordTaks mGetTask;
	private static final int TASK_START = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, since window features can't be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		mContext = this;

		setContentView(MyApplication.getNewId("layout", "pay_recharge_record_activity"));
		// Falls back to the easygame_nickno text when no username is stored.
		mUserName = UserPreferenceUtil.getStringPref(this, "username", getResources().getString(MyApplication.getNewId("string", "easygame_nickno")));

		mRecordList = (ListView) findViewById(ApplicationUtils.getResId("id", "list_record", mContext.getPackageName()));

		mProgress = (ProgressBar) findViewById(ApplicationUtils.getResId("id", "record_progress_task", mContext.getPackageName()));
		mNoContent = (TextView) findViewById(ApplicationUtils.getResId("id","no_content",mContext.getPackageName()));

		// Attached before the task starts, so the list reports zero rows until results arrive.
		mRecordAdapter = new RecordAdapter(this);
		mRecordList.setAdapter(mRecordAdapter);

		mGetTask = new  GetRecordTaks();
		mGetTask.execute();
	}

	/**
	 * Returns null when the list has no rows, so callers get no focus target for an empty list.
	 */
	public View getFocusView(){
		if(mRecordList.getCount() < 1){
			return null;
		}
		return mRecordList;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * Toasts the message and then closes the activity.
	 */
	private void handlerExceptionMessage(String exceptionStr) {
		Toast.makeText(this, exceptionStr, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * TASK_START is accepted but triggers no action.
	 */
	private Handler mTaskHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TASK_START:
				break;

			default:
				break;
			}
		}
	};


	private static final int BUY_GAME_REFRESH_BALANCE_ERROR =1;
	private static final int BUY_GAME = 2;
	private static final int BUY_GAME_ERROR = 3;
	private static final int BUY_GAME_BALANCE_LESS = 4;

	/**
	 * Values of RechargeBean.change_desc that getView maps to labels; any other value leaves
	 * status null, which string concatenation renders as "null".
	 */
	private static final int RECHAGE_STATUS_FAIL = 0;
	private static final int RECHAGE_STATUS_AUDIT = 1;
	private static final int RECHAGE_STATUS_SUCCESS = 2;
	private static final int RECHAGE_STATUS_CANCEL = 9;

	private class GetRecordTaks extends AsyncTask<Void, Void, TaskMessage>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(TaskMessage result) {
			super.onPostExecute(result);
			// result is never null, because doInBackground returns a TaskMessage on every path.
			int errorCode = result.errorCode;
			ArrayList<RechargeBean> records = result.successlist;
			// All three views are hidden first, so exactly one state is made visible below.
			mProgress.setVisibility(View.GONE);
			mNoContent.setVisibility(View.GONE);
			mRecordList.setVisibility(View.GONE);
			
			// On success, a null or empty record list shows the no-content text instead of the
			// list.
			if(100 == errorCode){
				if(records == null || records.size() <=0){
					mNoContent.setVisibility(View.VISIBLE);
				} else {
					mRecordList.setVisibility(View.VISIBLE);
					mRecordAdapter.setEventList(records);	
					mRecordAdapter.notifyDataSetChanged();
					mRecordList.setVisibility(View.VISIBLE);
				}
			} else if(303 == errorCode){
				mNoContent.setVisibility(View.VISIBLE);
			} else {
				// Any other code shows the empty text plus the parsed or raw error message.
				mNoContent.setVisibility(View.VISIBLE);
				Toast.makeText(RechageRecordActivity.this, result.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected TaskMessage doInBackground(Void... params) {
			TaskMessage result = new TaskMessage();

			try{
				ArrayList<RechargeBean> records = PayInfo.getRecharge_Log(RechageRecordActivity.this, mUserName);
				result.successlist = records;
			}catch(MyException e){
				String msg = e.getMessage();
				// A null or empty exception message is treated as success; successlist stays null,
				// so the UI shows no content.
				if(msg == null || "".equals(msg)){
					result.errorCode = 100;
					return result;
				}
				try {
				// message format is "code:text"
				String[] error = msg.split(":");
					// For "303:no data", errorCode is 303 and errorMsg is "no data". A message
					// without ':' makes error[1] throw, handled like the other unparsable messages
					// below.
					result.errorCode = Integer.parseInt(error[0]);
					result.errorMsg = error[1];
					LOG.d(DBG, TAG, "errorCode"+result.errorCode +" errorMsg: "+result.errorMsg);
					return result;
				}catch (NullPointerException  ptne) {
					ptne.printStackTrace();
				}catch (PatternSyntaxException pse) {
					pse.printStackTrace();
				}catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}catch (ArrayIndexOutOfBoundsException aioobe) {
					aioobe.printStackTrace();
				}
				// A message whose code part is not a number (the shared netError text) is shown as
				// it is.
				result.errorCode = MyException.ERRORCODE_UNKNOW_CODE;
				result.errorMsg = msg;
				return result;
			}
			// Reached only when the fetch did not throw.
			result.errorCode = 100;
			return result;
		}
	}

	/**
	 * Carries the result from the background thread to onPostExecute: errorCode with either
	 * errorMsg or successlist.
	 */
	private class TaskMessage {
		int errorCode;
		String errorMsg;
		ArrayList<RechargeBean> successlist;
	}

	static class ViewHolder {
		TextView tv1;
		TextView tv2;
	}
	private RecordAdapter mRecordAdapter;
	private class RecordAdapter extends BaseAdapter {

		private Context mCon;
		private LayoutInflater mInflater;
		private ArrayList<RechargeBean> records;

		private RecordAdapter(Context con) {
			mCon = con;
			mInflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		/**
		 * Keeps the given list by reference; the caller must call notifyDataSetChanged for the
		 * ListView to redraw.
		 */
		public void setEventList(ArrayList<RechargeBean> events) {
			records = events;
		}
		@Override
		public int getCount() {
			if (records == null) {
				return 0;
			}
			return records.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the RechargeBean.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only if its tag is a ViewHolder; otherwise a new row is
			// inflated and tagged.
			ViewHolder holder = null;
			if (convertView != null) {
				if (convertView.getTag() != null) {
					Object tag = convertView.getTag();
					if (tag instanceof ViewHolder) {
						holder = (ViewHolder) tag;
					}
				}
			}
			if (holder == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(ApplicationUtils.getResId("layout", "pay_recharge_record_item", mContext.getPackageName()), null);
				holder.tv1 = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "tv1", mContext.getPackageName()));
				holder.tv2 = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "tv2", mContext.getPackageName()));
				convertView.setTag(holder);
			}
			RechargeBean record = records.get(position);
			// Row numbers are 1-based: position 0 shows "1".
			holder.tv1.setText((position+1) + "");
			String status = null;
			switch (record.change_desc) {
			case RECHAGE_STATUS_AUDIT:
				status = getString(ApplicationUtils.getResId("string", "recharge_audit_label", mContext.getPackageName()));
				break;
			case RECHAGE_STATUS_CANCEL:
				status = getString(ApplicationUtils.getResId("string", "recharge_cancel_label", mContext.getPackageName()));
				break;
			case RECHAGE_STATUS_FAIL:
				status = getString(ApplicationUtils.getResId("string", "recharge_fail_label", mContext.getPackageName()));
				break;
			case RECHAGE_STATUS_SUCCESS:
				status = getString(ApplicationUtils.getResId("string","recharge_success_label",mContext.getPackageName()));
				break;
			default:
				break;
			}
			// For example, a record with time T, amount 50 and change_desc 2 shows as "T:50:"
			// followed by the success label.
			String recordStr = record.change_time + ":" + record.user_money + ":" + status;
			holder.tv2.setText(recordStr);
			return convertView;
		}
	}
}
