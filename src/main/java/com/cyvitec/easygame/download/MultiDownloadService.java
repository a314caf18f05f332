/*
 * Runs a started Android service that keeps download records both in memory (mInfoList) and in a
 * database, and exposes static methods so other code can start, delay, pause, query and remove
 * downloads. Start and stop requests are posted as messages to a static Handler, which passes them
 * to the single MultiDownloadItem. That item reports back through ServiceDownloadCb, which updates
 * the in-memory list, writes it to the database and forwards events to one optional listener set
 * by setDownload. The static state is filled in onCreate and cleared in onDestroy, so the static
 * API does its work only while the service is alive. Broadcast receivers react to package installs
 * and network changes, and status notifications are rebuilt from state counts read back from the
 * database.
 */
package com.cyvitec.easygame.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvitec.easygame.activity.DownloadManagerActivity;
import com.cyvitec.easygame.download.MultiDownLoadDBHelper.Info;
import com.cyvitec.easygame.utils.AppPreferencesUtil;
import com.cyvitec.easygame.utils.Common;
import com.cyvitec.easygame.utils.GameInfor;
import com.cyvitec.easygame.utils.HandleMsgCallBack;
import com.cyvitec.easygame.utils.ImageLoader;
import com.cyvitec.easygame.utils.InstallSataUtil;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.NotificationMgr;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.DownloadRecord;
import com.privaria.easyplay.bean.rom.RewardIntegralPlan;
import com.privaria.easyplay.service.EasyPlayService;
import com.privaria.xmpp.XMPPTransportSE;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MultiDownloadService extends Service {
	private static final String TAG = "MultiDownloadService";
	/**
	 * Message codes for mHandler; the Info record concerned always travels as msg.obj.
	 */
	static final int START_DOWNLOAD = 1;
	static final int STOP_DOWNLOAD = 2;
	private static NotificationMgr notificationMgr;
	
	/**
	 * These statics are shared between the service instance and the static API; most are set in
	 * onCreate and set back to null in onDestroy, so static callers can meet null fields when the
	 * service is not running.
	 */
	private static MultiDownloadItem mMultiDownloadItem=null;
	private static MultiDownLoadDBHelper mMultiDownloadDB=null;
	private static ServiceDownloadCb mServiceCb=null;
	private static MultiDownloadItem.DownloadItemCb mCb=null;
	/**
	 * Set by StopMultiDownloadService and cleared by StartMultiDownloadService; AllPause calls
	 * stopSelf only while it is true.
	 */
	private static boolean mStopFlag=false;
	/**
	 * In-memory copy of the download records, loaded from the database in onCreate; indexes into
	 * this list are what getPositionByName returns.
	 */
	private static ArrayList<Info> mInfoList=null;
	private static ImageLoader imageLoader=null;
	/**
	 * Written by the addpoint worker thread and read by handler after the message that thread
	 * posts.
	 */
	private int points;
	private static Context mContext=null;
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The context is stored first because checkList, the Handler and the notification code all
		// read mContext.
		mContext=MultiDownloadService.this.getApplicationContext();
		MyApplication.getInstance().getChannelId(mContext);
		startXMPPClient();
		MyApplication.JAR_PACKAGE_NAME=this.getPackageName()+".R";
		mServiceCb=new ServiceDownloadCb();
		mMultiDownloadItem=new MultiDownloadItem(this.getApplicationContext(),mServiceCb);
		mMultiDownloadDB=new MultiDownLoadDBHelper(this.getApplicationContext());
		// The database helper must exist before this call, otherwise getDownloadInfoList returns
		// null and checkList does nothing.
		mInfoList=getDownloadInfoList();
		notificationMgr = new NotificationMgr(mContext);
		// Restarts each record left in state 1 or 2; notificationMgr is created just before
		// because handling START_DOWNLOAD calls showRunningNote.
		checkList();
		new InstallSataUtil(mContext).startTimerRecord();
		register();
	}

	void startXMPPClient() {
		// Obtains the remote service and registers the message callback off the main thread; any
		// exception is dropped, leaving the service running without that callback.
		new Thread() {
			public void run() {
				try {
					com.privaria.easyplay.service.EasyPlayService.getEasyPlayService(Common.channelID);
					XMPPTransportSE.setMsgCallBack(new HandleMsgCallBack(
							MultiDownloadService.this), MultiDownloadService.this
							.getApplicationContext());
				} catch (Exception ex) {
				}
			}
		}.start();
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both calls share one try, so if the first throws, the second receiver is not
		// unregistered; the exception is only printed.
		try {
			this.unregisterReceiver(receiver);
			this.unregisterReceiver(netReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is written while mInfoList and mMultiDownloadDB are still set; clearing them
		// first would make updateListToDB return without writing.
		updateListToDB();
		mServiceCb=null;
		mMultiDownloadItem=null;
		mMultiDownloadDB.close();
		mMultiDownloadDB=null;
		mInfoList=null;
		 // Uses mContext before it is cleared on the next line.
		 new InstallSataUtil(mContext).stopTimerRecord();
		 mContext=null;
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one, and null removes it.
	 */
	public static void setDownload(MultiDownloadItem.DownloadItemCb cb){
		mCb=cb;
	}
	
	public static ImageLoader getImageLoader(){
		// Created lazily on first request and then reused; onDestroy does not clear it.
		if(imageLoader==null){
			imageLoader = new ImageLoader();
		}
		return imageLoader;
	}
	/*
	*启动下载服务
	*/
	public static void StartMultiDownloadService(Context cxt){
		Intent iService=new Intent(cxt,MultiDownloadService.class);
		cxt.startService(iService);
		// Reset after startService is requested, so an earlier StopMultiDownloadService no longer
		// makes AllPause stop the service.
		mStopFlag=false;
	}
	/*
	*停止下载服务
	*/
	public static void StopMultiDownloadService(Context cxt){
		// Does not stop the service directly: it asks every download to stop and sets mStopFlag,
		// and stopSelf happens later when ServiceDownloadCb.AllPause runs.
		if(mMultiDownloadItem!=null)
			mMultiDownloadItem.stopAllDownload();
		mStopFlag=true;
	}
	/*
	 * 下载开始
	 */
	public static boolean startDownload(long id,String downloadname,String url,String appname,String appicon,String appsize,String pkname,boolean reflag){

		if(mMultiDownloadItem==null||mMultiDownloadDB==null||!mMultiDownloadItem.canDownload()) {
			// Before the service has started (or after it stopped) there is no context and no database.
			if(mContext!=null) Toast.makeText(mContext,MyApplication.getNewId("string", "easygame_download_limit"),Toast.LENGTH_SHORT).show();
			if(mMultiDownloadDB!=null) mMultiDownloadDB.close();
			return false;
		}
		
		// A new download is created when reflag forces a restart or the database has no record for
		// this name; the old database row and list entry for the name are removed first so this
		// path never leaves duplicates.
		if(reflag||!mMultiDownloadDB.haveMultiDownLoadRecord(downloadname)){
			int position=getPositionByName(downloadname);
			mMultiDownloadDB.delMultiDownLoadRecord(downloadname);
			if(position!=-1)delPosition(position);
			Info in=new Info(id,downloadname,url,0,1,0,appname,appicon,appsize,pkname);
			mMultiDownloadDB.addMultiDownLoadRecord(in);
			addToList(in);
		
			if(mHandler.hasMessages(START_DOWNLOAD,in))	;
			// Any queued START_DOWNLOAD carrying this same Info object is dropped before a new one
			// is posted.
			mHandler.removeMessages(START_DOWNLOAD,in);
			mHandler.sendMessage(mHandler.obtainMessage(START_DOWNLOAD, in));
		}else{
			int position=getPositionByName(downloadname);
			Info inf=getPosition(position);
			// A record already in state 4, which DownloadFinish sets, is left alone and reported
			// as success without posting a message.
			if(inf.state==4) return true;
			// The database row is reset with position and progress 0, but the in-memory Info keeps
			// its position, and that value is what the START_DOWNLOAD handler passes to
			// MultiDownloadItem as the offset to resume from.
			mMultiDownloadDB.updateStateMultiDownLoadRecord(downloadname, 0, 1, 0);
			inf.state=1;
			if(mHandler.hasMessages(START_DOWNLOAD,inf));
				mHandler.removeMessages(START_DOWNLOAD,inf);
				mHandler.sendMessage(mHandler.obtainMessage(START_DOWNLOAD, inf));
		}
		// The listener is told as soon as the message is posted; the download itself begins only
		// when mHandler handles it.
		if(mCb!=null) mCb.DownloadStart(downloadname);
		mMultiDownloadDB.close();
		return true;
	}
	/**
	 * Records a download without starting it: like the new-download branch of startDownload it
	 * replaces any record with this name, but stores 6 where that branch stores 1 and posts no
	 * message. Exceptions, such as those from a null database before onCreate, are printed and
	 * swallowed.
	 */
	public static void delayDownload(long id,String downloadname,String url,String appname,String appicon,String appsize,String pkname,boolean reflag){
		
		try {
			int position=getPositionByName(downloadname);
			mMultiDownloadDB.delMultiDownLoadRecord(downloadname);
			if(position!=-1)delPosition(position);
			Info in=new Info(id,downloadname,url,0,6,0,appname,appicon,appsize,pkname);
			mMultiDownloadDB.addMultiDownLoadRecord(in);
			addToList(in);	
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}
	/**
	 * Marks the entry as state 3 in memory at once, so counts and the next write see it as stopped
	 * before the handler asks MultiDownloadItem to stop. Names not in the list are ignored.
	 */
	public static void stopDownload(String downloadname){
		int position=getPositionByName(downloadname);
		if(position!=-1){
			Info inf=getPosition(position);
			if(inf!=null){
				inf.state=3;
				if(mHandler.hasMessages(STOP_DOWNLOAD,inf));
					mHandler.removeMessages(STOP_DOWNLOAD,inf);
				mHandler.sendMessage(mHandler.obtainMessage(STOP_DOWNLOAD, inf));
				if(mCb!=null) mCb.DownloadPause(downloadname,inf.progress);
			}
		}
	}
	/**
	 * Returns the live list entry rather than a copy, so changes the caller makes are written by
	 * later flushes.
	 */
	public static Info getDownloadInfoByName(String name){
		
		int position=getPositionByName(name);
		if(position==-1) return null;
		return getPosition(position);
	}
	/**
	 * Writes the in-memory list first so the query sees current states; returns null when the
	 * database helper is gone.
	 */
	public static ArrayList<Info> getDownloadInfoByState(int state){
		updateListToDB();
		if (mMultiDownloadDB!=null)
			return mMultiDownloadDB.getDownLoadRecordListByState(state);
		return null;
	}
	
	private static ArrayList<Info> getDownloadInfoList(){
		updateListToDB();
		if (mMultiDownloadDB!=null)
			return mMultiDownloadDB.getDownLoadRecordList();
		return null;
	}
	/**
	 * Linear search returning the index of the first entry with an equal name, or -1 when the list
	 * or name is null or nothing matches.
	 */
	private static int getPositionByName(String name){
		if(mInfoList==null||name==null)	return -1;
		for(int i=0;i<mInfoList.size();i++){
			if(name.equals(mInfoList.get(i).name)) {
				return i;
			}
		}
		return -1;
	}
	private static void addToList(Info in){
		if(mInfoList==null||in==null)	return ;
		mInfoList.add(in);
	}	
	private static void delPosition(int position){
		if(mInfoList==null) return ;
		mInfoList.remove(position);
	}	
	private static Info getPosition(int position){
		
		if(mInfoList==null) return null;
		return mInfoList.get(position);
	}
	/**
	 * Zero for position or progress means keep the old value, so a found entry always gets the new
	 * state but not always the other two; DownloadPause passes progress 0, so the last reported
	 * percentage stays.
	 */
	private static void updatePosition(String name,long position,int state,int progress){
		int p=getPositionByName(name);
		if(p!=-1){
			Info in=getPosition(p);
			if(position!=0) in.position=position;
			in.state=state;
			if(progress!=0) in.progress=progress;	
		}
	}
	
	/**
	 * reflag is false, so records still in the database take the resume branch of startDownload.
	 * The try ends the loop at the first exception, leaving later records unstarted.
	 */
	private static void checkList(){
		
		if(mInfoList==null) return ;
		try {
			for(int i=0;i<mInfoList.size();i++){
					if(mInfoList.get(i).state==1||mInfoList.get(i).state==2){
						startDownload(mInfoList.get(i).id,mInfoList.get(i).name,mInfoList.get(i).url,mInfoList.get(i).appname,mInfoList.get(i).appicon,mInfoList.get(i).appsize,mInfoList.get(i).pkname,false);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes position, state and progress of each list entry to its database row, then closes the
	 * helper, as most methods here do after database work.
	 */
	private static void updateListToDB() {
		if(mInfoList==null|| mMultiDownloadDB==null)
			return;
		for (int i = 0; i < mInfoList.size(); i++) {
			Info in = mInfoList.get(i);
			mMultiDownloadDB.updateStateMultiDownLoadRecord(in.name, in.position, in.state, in.progress);
		}
		mMultiDownloadDB.close();
	}
	
	/**
	 * Receives events from MultiDownloadItem; as an inner class it can call stopSelf on the
	 * service instance in AllPause.
	 */
	class ServiceDownloadCb implements MultiDownloadItem.DownloadItemCb{
		@Override
		public void DownloadError(String file) {
			// An error is stored as state 3, the same state a pause uses, so it is counted among
			// paused downloads.
			updatePosition(file,0, 3,0);
			updateListToDB();
			showRunningNote();
			if(mCb!=null) mCb.DownloadError(file);
		}
		
		@Override
		public void DownloadFinish(String file) {
			// Marks the record finished at 100 percent and writes it out before anything else, so
			// the lookup and counts below see state 4.
			updatePosition(file, 0, 4,100);
			updateListToDB();
			if(file.toLowerCase().endsWith(".apk"))
				MyApplication.startInstall(file, mContext);
			// The record and both preferences are read here, on the callback's thread, and
			// captured as finals for the worker thread.
			final MultiDownLoadDBHelper.Info info=getDownloadInfoByName(file);
			final String username=UserPreferenceUtil.getStringPref(mContext, "username", "");
			final boolean isOnLine=UserPreferenceUtil.getBooleanPref(mContext, "isonline", false);
			new Thread(){
				@Override
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
					try {
						EasyPlayService easyplaySvr = EasyPlayService.getEasyPlayService(Common.channelID);
						if (easyplaySvr != null) {
							DownloadRecord dr = new DownloadRecord();
							dr.setAppId((int)info.id);
							dr.setDownloadTime(new Date(System.currentTimeMillis()));
							dr.setChannelId(MyApplication.CHANNEL_ID);
							// Offline users are reported with a null user name.
							if(isOnLine)
								dr.setUserName(username);
							else
								dr.setUserName(null);
							easyplaySvr.addDownloadRecord(dr);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			// Points are requested only for a user flagged online.
			if(isOnLine)
				addpoint(username,RewardIntegralPlan.REWARD_TYPE.SUCCESS_DOWNLOAD_GAME);
			if (mCb!=null) mCb.DownloadFinish(file);
			showFinishedNote();
		}

		@Override
		public void DownloadStart(String file) {
		}
		
		@Override
		public void DownloadUpdate(String file, int pro, long position) {
			// Updates memory only, with no database write per progress event; the values reach the
			// database at the next flush.
			updatePosition(file, position, 2,pro);
			if(mCb!=null) mCb.DownloadUpdate(file,pro,position);
		}
		
		@Override
		public void DownloadPause(String file, long position) {
			updatePosition(file, position, 3,0);
			updateListToDB();
		}
		
		@Override
		public void AllPause() {
			// Writes the list before a possible stopSelf so nothing is lost when onDestroy runs.
			updateListToDB();
			if(mStopFlag)
				MultiDownloadService.this.stopSelf();
			if(mCb!=null) mCb.AllPause();
			
		}
		
	};
	/**
	 * Created when the class loads, so it is bound to the Looper of the thread that first uses the
	 * class.
	 */
	private static Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			MultiDownLoadDBHelper.Info inf=(Info) msg.obj;
			switch (msg.what) {
			case START_DOWNLOAD:
				// null is passed as the third argument and the stored position as the offset to
				// resume from.
				mMultiDownloadItem.startDownload(inf.name,inf.url,null,inf.position);
				Toast.makeText(mContext, (mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_start")))+inf.appname, Toast.LENGTH_SHORT).show();
				showRunningNote();
				break;
			case STOP_DOWNLOAD:
				if(mMultiDownloadItem!=null)
					mMultiDownloadItem.stopDownload(inf.name);
				showRunningNote();
				break;	
				
			default:
				break;
			
			
			}
		}
	};
	/**
	 * Clears every database row and the in-memory list together so the two stay in step.
	 */
	public static void removeAllRecord(){
		if(mMultiDownloadDB!=null)
			mMultiDownloadDB.delAllRecord();
		if(mInfoList!=null)	mInfoList.clear();
	if(mMultiDownloadDB!=null) mMultiDownloadDB.close();
	}
	
	public static void removeRecordByName(String name){
		if(mMultiDownloadDB!=null)
			mMultiDownloadDB.delMultiDownLoadRecord(name);
		int position=getPositionByName(name);
		if(position!=-1){
			delPosition(position);
		mMultiDownloadDB.close();
		}
		
	}
	
	
	private appChangedReceive receiver=null;
	private netChangedReceiver netReceiver=null;
	@SuppressWarnings("deprecation")
	private void register(){
		try {
		IntentFilter mfilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		mfilter.addDataScheme("package");
		receiver=new appChangedReceive();
		registerReceiver(receiver, mfilter);
		
		
		IntentFilter filter=new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		
		netReceiver=new netChangedReceiver();
		registerReceiver(netReceiver, filter);
	
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	@SuppressWarnings("deprecation")
	public void addtoMyGameList(String packageName){
		Gson gson=new Gson();
		final SharedPreferences sp = getSharedPreferences("gamestat", Context.MODE_PRIVATE);
		String content = sp.getString("statcontent", "");
		Type t= new TypeToken<List<Application>>(){}.getType();
		List<Application> listData=gson.fromJson(content,t);
		if(listData==null||listData.size()<=0) return;
		PackageInfo pak =null;
		
		HashMap<String,Integer> hm=new HashMap<String,Integer>();
		List<GameInfor> list=null;

			list=  new ArrayList<GameInfor>();
		
		PackageManager  pManager = getPackageManager();
		for(int i=0;i<listData.size();i++){
			Application app=listData.get(i);
			// Maps each stored package name to its id; only the keys are used below.
			hm.put(app.getPackageName(), app.getId());
		}
		try {
			// If the package is not found, the exception is printed and pak stays null.
			pak = pManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Only packages listed in the stored "statcontent" are added, and "com.privaria.easyGame" is
		// always skipped.
		if(hm.containsKey(packageName)&&!packageName.equals("com.privaria.easyGame")){
			GameInfor info = new GameInfor();
			String strGameName = pManager.getApplicationLabel(pak.applicationInfo).toString();
			info.SetGameName(strGameName);
			info.SetPackageName(packageName);
			list.add(info);
		} 
		if(list!=null&&list.size()>0){
			String strnew = gson.toJson(list);
			String strold = AppPreferencesUtil.getStringPref(mContext, "mygame", "");
			if (strold.equals("") || strold.equals("[]"))
			{
				AppPreferencesUtil.setStringPref(mContext, "mygame", strnew);
			}
			else
			{
				// Appends by splicing JSON text: with old value [A] and new value [B], the old
				// text up to its last ']' is "[A" and the new text without its '[' is "B]", giving
				// [A,B].
				String temp = strold.substring(0, strold.lastIndexOf("]"));
				String str =temp + "," + strnew.substring(1);
				AppPreferencesUtil.setStringPref(mContext, "mygame", str);
			}
		}
	}
	
	private class appChangedReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// The data string has the form package:<name>, so dropping its first 8 characters
				// leaves the package name.
				String name = intent.getDataString().substring(8);
			
				String runningPkgName= MyApplication.getRunningPkgName(context);
				// Acts only on ACTION_PACKAGE_ADDED and only when getRunningPkgName returns this
				// app's own package.
				if(runningPkgName.equals(context.getPackageName())&&Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
					if(AppPreferencesUtil.getBooleanPref(context,
							"removeafterinstall", false)){
						removeApkAfterInstall(name);
					}else{
						mMultiDownloadDB.getDownLoadRecordListByPkgName(name);
					} 
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
					    
		}
		
    }
	/**
	 * Finds the download record for the installed package and deletes its file by the record's
	 * name.
	 */
	private void removeApkAfterInstall(String pkgName) {
			if(mMultiDownloadDB!=null){
				Info inf = mMultiDownloadDB.getDownLoadRecordListByPkgName(pkgName);
				MyApplication.deleteApk(inf.name);
			}
			
	}	
	
	private class netChangedReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();

			// Reacts only when some network is active and available.
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				try {
					com.privaria.easyplay.service.EasyPlayService.getEasyPlayService(Common.channelID);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any connection whose type name lacks "WIFI" leads to stopping all downloads, but
				// only when at least one record is in state 1 or 2.
				if (!activeNetInfo.getTypeName().contains("WIFI")) {
					//停止下载
					int size=getRunningDownload();
					if(mMultiDownloadItem!=null&&size>0){
						Toast.makeText(context, context.getResources().getString(MyApplication.getNewId("string", "easygame_download_break")), Toast.LENGTH_SHORT).show();
						mMultiDownloadItem.stopAllDownload();}
				}
			}
		}
		
	}

	/**
	 * Requests reward points on a worker thread, stores the result in points and posts message 0
	 * to handler; on any failure no message is sent.
	 */
	void addpoint(final String name,final RewardIntegralPlan.REWARD_TYPE rt) {
		new Thread() {
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService.getEasyPlayService(Common.channelID);
					points=eps.updateIntegral(name, rt.getIndex());
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
				}
			};
		}.start();
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Only a positive award is shown and added to the stored "point" string; for
				// example a stored "10" and points 5 give "15".
				if(points>0){
					Toast.makeText(getApplicationContext(), getResources().getString(MyApplication.getNewId("string", "easygame_successdownload"))+points, Toast.LENGTH_SHORT).show();
					String oldpoint=UserPreferenceUtil.getStringPref(mContext, "point", "0");
					UserPreferenceUtil.setStringPref(mContext, "point",(Integer.valueOf(oldpoint)+points)+"");
					}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Counts database records in state 1 or 2; each query writes the list first.
	 */
	public static int getRunningDownload(){
		ArrayList<Info> List1=getDownloadInfoByState(1);
		ArrayList<Info> List2=getDownloadInfoByState(2);
		return List1.size()+List2.size();
	}
	
	/**
	 * Counts database records in state 3 or 5.
	 */
	public static int getPausedDownload(){
		ArrayList<Info> List1=getDownloadInfoByState(3);
		ArrayList<Info> List2=getDownloadInfoByState(5);
		return List1.size()+List2.size();
	}
	
	/**
	 * Counts finished records (state 4) whose package is not installed; with three finished
	 * records, one of them installed, the result is 2.
	 */
	public static int getFinishedDownload(){
		ArrayList<Info> List1=getDownloadInfoByState(4);
		int num=List1.size();
		for(Info info:List1){
			if(MyApplication.judgeInstalled(info.pkname, mContext))
				num--;
		}
		return num;
	}
	public static void showRunningNote(){
		if(getRunningDownload()+getPausedDownload()<=0){//有下载任务时才显示通知栏
			notificationMgr.hideNotification(1000);
		}else{
			String title = mContext.getResources().getString(MyApplication.getNewId("string","easygame_app_name"));
			// With both counts nonzero the title joins them, e.g. 2 running and 1 paused give "2"
			// + running text + ", 1" + paused text. Each count is queried again, so every call
			// writes and reads the database anew.
			if (MultiDownloadService.getRunningDownload()>0 && MultiDownloadService.getPausedDownload()>0) {
				title = MultiDownloadService.getRunningDownload()+ mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_note_running"))+", "
						+ MultiDownloadService.getPausedDownload() + mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_note_paused"));
			} else if (MultiDownloadService.getRunningDownload()==0 && MultiDownloadService.getPausedDownload()>0) {
				title = MultiDownloadService.getPausedDownload()+ mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_note_paused"));
			} else if (MultiDownloadService.getRunningDownload()>0 && MultiDownloadService.getPausedDownload()==0) {
				title = MultiDownloadService.getRunningDownload()+ mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_note_running"));
			}
			String content =mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_goto_manager"));
			// Id 1000 is the same one hideNotification uses above, so this notification is
			// replaced or removed in place.
			notificationMgr.showNotification(title, content, DownloadManagerActivity.class,1000);
		}		
	}
	public static void showFinishedNote() {
		// Refreshes the running and paused notification first, then posts a separate one with id
		// 2000 for the count of finished, not yet installed downloads.
		showRunningNote();
		String title = MultiDownloadService.getFinishedDownload()+mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_note_finished"));
		String content =mContext.getResources().getString(MyApplication.getNewId("string","easygame_download_goto_manager"));
		notificationMgr.showNotification(title, content, DownloadManagerActivity.class, 2000);
	}
}
