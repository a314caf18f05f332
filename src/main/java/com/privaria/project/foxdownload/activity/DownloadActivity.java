/*
 * Shows the user's game downloads in one ListView with two tabs, finished downloads and downloads
 * in progress, both read from GameDB; the two buttons swap the list's adapter and record the shown
 * tab in mFlag. Tapping an in-progress row sends a pause or resume command to DownloadService, and
 * a long press offers to cancel it. A receiver registered from onStart to onStop takes
 * "status_change" broadcasts, finds the row through the adapter's id-to-position map, and either
 * updates that row's view or removes it. D-pad keys move focus among the list and the two buttons
 * through mFocusViewIndex.
 */
package com.privaria.project.foxdownload.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.foxdownload.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.foxdownload.GameDB;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.LOG;
import com.privaria.project.foxdownload.adapter.DownloadBaseAdapter;
import com.privaria.project.foxdownload.adapter.DownloadedListAdapter;
import com.privaria.project.foxdownload.adapter.DownloadingListAdapter;
import com.privaria.project.foxdownload.utils.Common;
import com.privaria.project.foxdownload.view.DownloadingItemView;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;

public class DownloadActivity extends Activity implements OnItemLongClickListener, OnItemClickListener {
	private final static String TAG = "DownloadActivity";
	
	private final static boolean DBG = true;
	/**
	 * The two flag values also serve as indices into mFocusView, 1 for the downloaded button and 2
	 * for the downloading button, so onKeyDown can assign mFlag straight to mFocusViewIndex.
	 */
	public static final int DOWNLODDEDFLAG = 1;
	public static final int DOWNLODINGFLAG = 2;
	private int mFlag = DOWNLODDEDFLAG;
	private GameDB mGameDB;
	
	public static final String DOWNLOADSTATUSKEY= TAG + "_DOWNLOADSTATUSKEY";
	
	private ArrayList<GameObject> mDownloadedList ;
	private ArrayList<GameObject> mDownloadingList ;
	
	private DownloadedListAdapter mDownLoadedAdapter = null;
	private DownloadingListAdapter mDownloadingAdapter = null;
	
	private ListView mDownloadListView;
    private Handler handler = new Handler();
    /**
     * Posted with a 3000 ms delay once the in-progress list becomes empty, so the screen then
     * switches to the downloaded tab; onPause removes it so it cannot fire after the screen is
     * left.
     */
    private Runnable runable = new Runnable() {
        @Override
        public void run() {
            mDownloadedBtn.performClick();
        }
    };
    
	private Button mDownloadedBtn;
	private Button mDownloadingBtn;
	private Context mContext;
	
	/**
	 * Index 0 holds the list, 1 the downloaded button and 2 the downloading button;
	 * mFocusViewIndex points into this array.
	 */
	private View[] mFocusView = new View[3];
	private int mFocusViewIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("title");
		setContentView(R.layout.download_activity_view);
		mContext = this.getApplicationContext();
		
		initialize();
		
        // With no extra in the intent, the screen opens on the in-progress tab. performClick runs
        // the same listener as a user tap, so the focus index, list focusability and adapter are
        // all set the same way.
        int flag = getIntent().getIntExtra(DOWNLOADSTATUSKEY, DOWNLODINGFLAG);
        switch (flag) {
            case DOWNLODDEDFLAG:
                mDownloadedBtn.performClick();
                break;
            case DOWNLODINGFLAG:
                mDownloadingBtn.performClick();
                break;
                default:
                    mDownloadingBtn.performClick();

		}
	}
	
	private void initialize() {
		mGameDB = new GameDB(this);
		
		mDownloadedBtn = (Button) findViewById(R.id.downloaded_btn);
		mDownloadedBtn.setOnClickListener(downloadedListener());
		
		mDownloadingBtn = (Button) findViewById(R.id.downloading_btn);
		mDownloadingBtn.setOnClickListener(downloadingListener());

		mDownloadListView = (ListView) findViewById(R.id.download_listview);
		mDownloadListView.setItemsCanFocus(true);
		mDownloadListView.setOnItemLongClickListener(this);
		mDownloadListView.setOnItemClickListener(this);
		mFocusView[0] = mDownloadListView;
		mFocusView[1] = mDownloadedBtn;
		mFocusView[2] = mDownloadingBtn;
	}
	
	private OnClickListener downloadedListener(){
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFocusViewIndex = 1;
				// The finished list is not focusable, while the in-progress tab makes it focusable
				// so its rows can take key focus.
				mDownloadListView.setFocusable(false);
				downLoadedMethod();
				
			}
		};
	}
	
	/**
	 * Focusing a button also clicks it, so moving onto a tab with the D-pad reloads the list for
	 * that tab.
	 */
	private void setFocusViewByIndex(int index) {
		mFocusView[index].requestFocus();
		if (mFocusView[index] instanceof Button) {
			Button view = (Button)mFocusView[index];
			view.performClick();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass handles the key first; result becomes true only when one of the cases
		// below moves focus.
		boolean result = super.onKeyDown(keyCode, event);
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (mFocusViewIndex > 0) {
				mFocusViewIndex = 0;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Example: on the in-progress tab (mFlag 2) with the list focused, DOWN sets the index
			// to 2 and focuses and clicks the downloading button, reloading the list.
			if (mFocusViewIndex == 0) {
				mFocusViewIndex = mFlag;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (mFocusViewIndex == 2) {
				mFocusViewIndex = 1;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			} else if(mFocusViewIndex == 0 && mFlag == DOWNLODINGFLAG){
				mFocusViewIndex = 1;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(mFocusViewIndex == 1) {
				mFocusViewIndex = 2;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			} else if (mFocusViewIndex == 0 && mFlag == DOWNLODDEDFLAG) {
				mFocusViewIndex = 2;
				setFocusViewByIndex(mFocusViewIndex);
				result = true;
			}
			break;
		default:
			break;
		}

		return result;
	}
	
	private void downLoadedMethod() {
		mDownloadedBtn.setBackgroundResource(R.drawable.browser_downloaded_clicked);
		mDownloadingBtn.setBackgroundResource(R.drawable.browser_downloading_btn);
		mFlag = DOWNLODDEDFLAG;
		// A new adapter is built on every switch, and the observer is registered on that new
		// adapter so list focus is cleared whenever its data changes.
		mDownloadedList = mGameDB.getAllDownloaded();
		if (mDownloadedList != null) {
			mDownloadedList.size();
		}
		mDownLoadedAdapter = new DownloadedListAdapter(DownloadActivity.this,mDownloadedList,mDownloadedBtn);
		mDownloadListView.setAdapter(mDownLoadedAdapter);
		mDownLoadedAdapter.registerDataSetObserver(mDownLoadedChangeObserver);
	}
	
	private OnClickListener downloadingListener(){
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFocusViewIndex = 2;
				mDownloadListView.setFocusable(true);
				downLoadingMethod();
			}
		};
	}
	
	private void downLoadingMethod() {
		mDownloadedBtn.setBackgroundResource(R.drawable.browser_downloaded_btn);
		mDownloadingBtn.setBackgroundResource(R.drawable.browser_downloading_clicked);
		mFlag = DOWNLODINGFLAG;
		setDownloadingList();
	}
	
	DataSetObserver mDownLoadedChangeObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			mDownloadListView.clearFocus();
		}
	};
	
	@Override
	protected void onStart() {
		super.onStart();
		
		 // Registered in onStart and unregistered in onStop, so progress broadcasts are only
		 // handled while the screen is visible.
		 IntentFilter intentFilter = new  IntentFilter();  
	     intentFilter.addAction("status_change");  
	     registerReceiver(mDownloadStatus, intentFilter); 
		
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(runable);
		super.onPause();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(mDownloadStatus);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is read again from GameDB for whichever tab is shown, so downloads that changed
		// while the screen was paused appear on return.
		if (mFlag == DOWNLODDEDFLAG) {
			mDownloadedList = mGameDB.getAllDownloaded();
			mDownLoadedAdapter = new DownloadedListAdapter(DownloadActivity.this, mDownloadedList, mDownloadedBtn);
			mDownloadListView.setAdapter(mDownLoadedAdapter);
		} else {
			setDownloadingList();
		}
	}
	
	private void setDownloadingList() {
		// Each call replaces both the list and the adapter; the receiver and the click handlers
		// then use these new instances.
		mDownloadingList = mGameDB.getDownloading();
		if (mDownloadingList != null)
			mDownloadingList.size();
		mDownloadingAdapter = new DownloadingListAdapter(DownloadActivity.this, mDownloadingList);
		mDownloadListView.setAdapter(mDownloadingAdapter);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Long presses act only on the in-progress tab. The return value of false tells the list
		// that the press was not consumed.
		if(mFlag != DOWNLODDEDFLAG){
			if (mFlag == DOWNLODINGFLAG) {
				// Position indexes mDownloadingList directly, because the adapter was built on
				// this same list in the same order.
				final GameObject obj = mDownloadingList.get(position);
				if (obj != null) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
					TextView txtTips = new TextView(mContext);
					txtTips.setText("\t您确定取消下载“ "+obj.getName()+" ”吗 ?");
					txtTips.setTextSize(16);
					txtTips.setTextColor(Color.WHITE);
					alertDialog.setTitle("提示");
					alertDialog.setView(txtTips);
					alertDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(mDownloadingList!=null && mDownloadingList.contains(obj)){
								// Status 2 makes downloadChange send the cancel command; the row
								// is then dropped from the list, the shared in-progress map and
								// the adapter's id-to-position map.
								// The row is found again by its object: rows above it may have
								// finished and gone while the dialog was open.
								obj.setDownloadstatus(2);
								downloadChange(obj);
								mDownloadingList.remove(obj);
								Common.myDowningHasMap.remove(Integer.valueOf(obj.getId()));
								mDownloadingAdapter.itemIdPositionMaps.remove(obj.getId());
								mDownloadingAdapter.notifyDataSetChanged();
							}
						}
					});
					alertDialog.setNegativeButton("取消",null);
					alertDialog.create().show();
				}
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (mFlag != DOWNLODDEDFLAG){
			if (mFlag == DOWNLODINGFLAG){
				// The empty-list check keeps a click that arrives after the last row was removed
				// from reaching get.
				if (mDownloadingList != null && mDownloadingList.size() > 0){
					GameObject obj = mDownloadingList.get(position);
					if (obj != null) {
						downloadChange(obj);
					}
				}
			}
		}
	}
	
    /**
     * Picks the service command from the object's current status: 2 sends cancel, 3 sends pause
     * and sets 6, 6 sends resume and sets 3, and any other status does nothing. Example: tapping a
     * row at status 3 pauses it and stores 6, so the next tap resumes it and stores 3 again.
     */
    private void  downloadChange(GameObject obj) {
		if (obj != null) {
			int state = obj.getDownloadstatus();
			int id = obj.getId();
			LOG.d(DBG, TAG, "now download state is :"+state);
			switch (state) {
			case 2:
			{
			    Intent intent_cancle = new Intent(this, DownloadService.class);
			    intent_cancle.setAction("download_cmd_cancel_download");
			    intent_cancle.putExtra("track_id", id);
			    intent_cancle.putExtra("easyGameId", obj.getEasyGameId());
			    startService(intent_cancle);
			    break;
			}
			case 3:
			{
			    Intent intent_pause = new Intent(this, DownloadService.class);
			    intent_pause.setAction("download_cmd_pause_download");
			    intent_pause.putExtra("track_id", id);
			    intent_pause.putExtra("easyGameId", obj.getEasyGameId());
			    startService(intent_pause);
			    obj.setDownloadstatus(6);
			    break;
			}
			case 6:
			{
			    Intent intent_resume = new Intent(this, DownloadService.class);
			    intent_resume.setAction("download_cmd_pause_resume_download");
			    intent_resume.putExtra("track_id", id);
			    intent_resume.putExtra("easyGameId", obj.getEasyGameId());
			    startService(intent_resume);
			    obj.setDownloadstatus(3);
			    break;
			}
				
			}
			
		}
	}
	
    private BroadcastReceiver mDownloadStatus = new BroadcastReceiver()  
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	// Missing extras fall back to -1 for the id and progress and to 3 for the status.
        	int gameId = intent.getIntExtra("track_id", -1); 
			intent.getIntExtra("easyGameId", 0);
            int status = intent.getIntExtra("download_status", 3); 
            int progress = intent.getIntExtra("download_percent", -1); 
            final long fileSize = intent.getLongExtra("download_file_size", 0); 
            LOG.d(DBG, TAG, "接收到下载进度的广播,进度为: "+progress +" fileSize: "+fileSize);
            
            if(mFlag == DOWNLODINGFLAG){
                // Broadcasts are ignored unless the in-progress tab is shown and the adapter maps
                // this track id to a row.
                if(mDownloadingAdapter !=null && mDownloadingAdapter.itemIdPositionMaps.get(gameId) != null) {
	    			int position = mDownloadingAdapter.itemIdPositionMaps.get(gameId) ;
	    			// The mapped position may be stale after rows were removed, so it is checked
	    			// against the current list size.
	    			if(position < mDownloadingList.size()){ 
	    				
	    				// Status 1 removes the finished row and tells the adapter; an empty list
	    				// then also triggers the delayed switch to the downloaded tab.
	    				if (status == 1) {
	    					try {
		    					mDownloadingList.remove(position);
	    					} catch (Exception e) {
	    						e.printStackTrace();
	    					}
	    					if (mDownloadingList.size() == 0){
	    					    handler.postDelayed(runable, 3000);
	    					}
	    					mDownloadingAdapter.notifyDataSetChanged();
	    				} else {
		    				DownloadStatus down = new DownloadStatus();
		    				down.progress = progress;
		    				down.status = status;
		    				down.fileSize = fileSize;
		    				// The status is stored by position in the adapter as well as drawn
		    				// now, so a row view built later can show it.
		    				mDownloadingAdapter.positionStatusMap.put(position, down);
		    				
			    			DownloadBaseAdapter.ViewHolder holder = mDownloadingAdapter.getViewHolder(position);
			    			// The row's view is only updated when the adapter returns a holder for
			    			// this position and the status is not negative.
			    			if (holder != null && status >= 0) {
			    			    DownloadingItemView itemView = (DownloadingItemView)holder.view;
			    			    itemView.updateDownloadProgressAndStatus(progress, status,fileSize);
			    			    if( mDownloadingList!=null && mDownloadingList.size() > 0){
			    			        try {
				    			        GameObject obj = mDownloadingList.get(position);
				    			        if( obj !=null ){
				    			            // Copying the broadcast status onto the GameObject
				    			            // lets downloadChange choose pause or resume from the
				    			            // service's real state on the next tap.
				    			            obj.setDownloadstatus(status);
				    			        }
			    			        } catch (Exception e) {
			    			            e.printStackTrace();
			    			        }
			    			    }
			    			}
	    				}
	    			}
            	}
            }
            
            
         } 
    };
	
}
