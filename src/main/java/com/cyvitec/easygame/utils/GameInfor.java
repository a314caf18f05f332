/*
 * Plain mutable holder for one game's data: local install fields (package name, label, version
 * string and code) and server-side fields (id, counts, URIs, picture list, a float amount). Every
 * setter stores its argument as given and every getter returns the stored field, with no checks or
 * copying, and fields stay null or 0 until set. MyGameUtil fills the name, package, version,
 * version code and id, then stores whole lists of these objects as JSON through Gson. Gson's
 * default naming uses the field names as JSON keys, so renaming a field means saved data no longer
 * fills it when read back.
 */
package com.cyvitec.easygame.utils;

import java.util.ArrayList;

public class GameInfor {
	// 游戏本地相关
	private String mGamePackageName = null;
	private String mGameName = null;
	private String mGameVersion = null;
	/**
	 * Stays 0 until set. MyGameUtil copies the PackageInfo versionCode into it, widened from int
	 * to long.
	 */
	private long mGameVersionCode = 0;
	// 游戏服务器相关
	private long id = 0;
	private long mGameDing = 0;
	private long mGameDownTimes = 0;
	private String mGameType = null;
	private String mGameAPKname = null;
	private String mGameIcoName = null;
	private String mGameIntroduce = null;
	private String mGameDate = null;
	private String mGameSize = null;
	private String mGameDownUri = null;
	private String mGameIcoDownUri = null;
	private String mGameRecIcoDownUri = null;
	/**
	 * Boxed Integer, so null means "never set", which is different from a count of zero.
	 */
	private Integer mGameCommentCounts = null;
	/**
	 * Holds whatever list reference the caller passes in; nothing is copied.
	 */
	private ArrayList<String> mlist = null;
	
	/**
	 * Primitive float, so it reads as 0 rather than null when never set.
	 */
	private float rmb = 0;
	
	public float getRmb() {
		return rmb;
	}
	
	public void setRmb(float rmb) {
		this.rmb = rmb;
	}
	
	public Integer getmGameCommentCounts() {
		return mGameCommentCounts;
	}

	public void setmGameCommentCounts(Integer mGameCommentCounts) {
		this.mGameCommentCounts = mGameCommentCounts;
	}

	/**
	 * MyGameUtil passes the server id from its package-to-id map. The Integer is unboxed and
	 * widened to long on the way in.
	 */
	public void SetGameID(long gameId) {
		id = gameId;
	}
	
	public long GetGameID() {
		return id;
	}
	
	public void SetGameDing(long ding) {
		mGameDing = ding;
	}
	
	public long GetGameDing() {
		return mGameDing;
	}
	
	public void SetGameDownTimes(long down) {
		mGameDownTimes = down;
	}
	
	public long GetGameDownTimes() {
		return mGameDownTimes;
	}
	
	public void SetGamePicsList(ArrayList<String> list) {
		mlist = list;
	}
	
	/**
	 * Returns the stored reference itself, so a caller that edits the list also changes this
	 * object's state.
	 */
	public ArrayList<String> GetGamePicsList() {
		return mlist;
	}

	public void SetGameType(String type) {
		mGameType = type;
	}
	
	public String GetGameType() {
		return mGameType;
	}
	
	public void SetGameAPKname(String apkname) {
		mGameAPKname = apkname;
	}
	
	public String GetGameAPKname() {
		return mGameAPKname;
	}
	
	public void SetGameIcoUri(String uri) {
		mGameIcoDownUri = uri;
	}
	
	public String GetGameIcoUri() {
		return mGameIcoDownUri;
	}
	
	public void SetGameRecIcoUri(String uri) {
		mGameRecIcoDownUri = uri;
	}
	
	public String GetGameRecIcoUri() {
		return mGameRecIcoDownUri;
	}
	
	public void SetGameIntroduce(String info) {
		mGameIntroduce = info;
	}
	
	public String GetGameIntroduce() {
		return mGameIntroduce;
	}
	
	public void SetGameName(String name) {
		mGameName = name;
	}
	
	public String GetGameName() {
		return mGameName;
	}
	
	public void SetPackageName(String pname) {
		mGamePackageName = pname;
	}
	
	public String GetPackageName() {
		return mGamePackageName;
	}
	
	public void SetGameVersion(String version) {
		mGameVersion = version;
	}
	
	public String GetGameVersion() {
		return mGameVersion;
	}
	
	public void SetGameVersionCode(long code) {
		mGameVersionCode = code;
	}
	
	public long GetGameVersionCode() {
		return mGameVersionCode;
	}
	
	public void SetGameDate(String date) {
		mGameDate = date;
	}
	
	public String GetGameDate() {
		return mGameDate;
	}
	
	public void SetDownUri(String uri) {
		mGameDownUri = uri;
	}
	
	public String GetDownUri() {
		return mGameDownUri;
	}
	
	public void SetPackageSize(String pksize) {
		mGameSize = pksize;
	}
	
	public String GetPackageSize() {
		return mGameSize;
	}
	
	public void SetIcoName(String iconName) {
		mGameIcoName = iconName;
	}
	
	public String GetIcoName() {
		return mGameIcoName;
	}
}
