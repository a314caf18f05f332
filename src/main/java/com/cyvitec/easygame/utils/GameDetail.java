/*
 * Opens EasyGame_GameDetail_Activity for a server Application or a locally held GameInfor, and
 * starts the system uninstaller. goGameDetailto and goCommensto pick a builder by price. Each
 * builder copies the app's fields into a Bundle under fixed keys, adds a tabpage extra, and starts
 * the activity from mContext. The detail builders pass tabpage 0 and the comment builders pass 1.
 * The paid builders also add isPay and both prices.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.cyvitec.easygame.activity.EasyGame_GameDetail_Activity;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.OnlinePicture;

import java.util.ArrayList;
import java.util.List;

public class GameDetail {

	/**
	 * Used both as the Intent's package context and to start each activity.
	 */
	Context mContext;

	public GameDetail(Context context) {
		this.mContext = context;
	}

	/**
	 * Routes by price: a null price or one not above 0f opens the free detail view, and anything
	 * above 0f opens the paid one. For example, 0.0f goes to gotoGameDetailActivity and 1.5f to
	 * gotoGameDetailForPayGameActivity. A null app does nothing.
	 */
	public void goGameDetailto(Application app) {
		if (app != null) {
			if (app.getPrice() == null) {
				gotoGameDetailActivity(app);
			} else {
				if (app.getPrice() > 0f) {
					gotoGameDetailForPayGameActivity(app);
				} else {
					gotoGameDetailActivity(app);
				}
			}
		}
	}

	/**
	 * Same price routing for the comment tab: a price above 0f opens
	 * gotoCommensForPayGameActivity, and 0f or less opens gotoGameCommensActivity.
	 */
	public void goCommensto(Application app) {
		if (app != null) {
			if (app.getPrice() == null) {
				gotoGameDetailActivity(app);
			} else {
				if (app.getPrice() > 0f) {
					gotoCommensForPayGameActivity(app);
				} else {
					gotoGameCommensActivity(app);
				}
			}
		}
	}

	/**
	 * Free-game detail view: no isPay or price keys are set, and tabpage is 0.
	 */
	public void gotoGameDetailActivity(Application app) {
		if (app != null) {
			Intent intent = new Intent();
			intent.setClass(mContext, EasyGame_GameDetail_Activity.class);

			Bundle bundle = new Bundle();
			bundle.putInt("commentnum", app.getCommentNum());

			bundle.putLong("appID", app.getId());
			bundle.putString("appName", app.getAppName());
			bundle.putString("packageName", app.getPackageName());
			bundle.putString("downloadUrl", app.getDownloadUrl());
			bundle.putString("imageName", app.getIcon());
			bundle.putString("packagesize", app.getSize());
			bundle.putString("version", app.getVersion());
			// A null version code is stored as 0, so the key is always present as a long.
			bundle.putLong("versionCode", app.getVersionCode() == null ? 0
					: app.getVersionCode());
			bundle.putString("type", app.getAppTypeName());
			bundle.putLong("ding", app.getDingNum());
			// android.text.format.DateFormat renders the upload time as a four-digit year,
			// two-digit month and two-digit day joined by hyphens.
			String date = DateFormat.format("yyyy-MM-dd", app.getUploadTime())
					.toString();
			bundle.putString("date", date);

			// The APK file name is the numeric id plus ".apk", so id 42 gives "42.apk". It comes
			// from the id, not the package name.
			StringBuffer sb = new StringBuffer();
			sb.append(app.getId() + "");
			sb.append(".apk");
			String apkname = sb.toString();
			bundle.putString("packageAPKname", apkname);
			bundle.putString("gameintroduce", app.getDescription());

			// 加入图片
			List<OnlinePicture> pics = app.getPics();
			// With no pictures (a null or empty list), an explicit null is stored under "pics", so
			// the key is present either way. Otherwise each OnlinePicture's address is copied in
			// order.
			if (pics == null || pics.size() <= 0) {
				bundle.putStringArrayList("pics", null);
			} else {
				ArrayList<String> myPics = new ArrayList<String>();
				OnlinePicture pic;
				for (int i = 0; i < pics.size(); i++) {
					pic = pics.get(i);
					myPics.add(pic.getAddress());
				}
				bundle.putStringArrayList("pics", myPics);
			}
			// The icon URL is a fixed image-host path with the icon file name appended. The bare
			// name is also stored as imageName.
			String img = "http://easyplay.gamevendor.example/EasyPlay/pic1.5/"
					+ app.getIcon();
			bundle.putString("imageIcoUri", img);
			intent.putExtras(bundle);
			// tabpage 0 here; the comment builders pass 1 with the same bundle keys.
			intent.putExtra("tabpage", 0);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Paid detail view: the same keys as gotoGameDetailActivity, plus isPay true, both prices as
	 * floats, and tabpage 0.
	 */
	public void gotoGameDetailForPayGameActivity(Application app) {
		if (app != null) {

			Intent intent = new Intent();
			intent.setClass(mContext, EasyGame_GameDetail_Activity.class);

			Bundle bundle = new Bundle();

			bundle.putBoolean("isPay", true);

			// appOldPrice holds getPrice and appNewPrice holds getPriceAfterDiscount, for example
			// 10.0 and 6.0 for a 40% discount.
			bundle.putFloat("appOldPrice", app.getPrice());
			bundle.putFloat("appNewPrice", app.getPriceAfterDiscount());

			bundle.putInt("commentnum", app.getCommentNum());
			bundle.putLong("appID", app.getId());
			bundle.putString("appName", app.getAppName());
			bundle.putString("packageName", app.getPackageName());
			bundle.putString("downloadUrl", app.getDownloadUrl());
			bundle.putString("imageName", app.getIcon());
			bundle.putString("packagesize", app.getSize());
			bundle.putString("version", app.getVersion());
			bundle.putLong("versionCode", app.getVersionCode() == null ? 0
					: app.getVersionCode());
			bundle.putString("type", app.getAppTypeName());
			bundle.putLong("ding", app.getDingNum());
			String date = DateFormat.format("yyyy-MM-dd", app.getUploadTime())
					.toString();
			bundle.putString("date", date);

			StringBuffer sb = new StringBuffer();
			sb.append(app.getId() + "");
			sb.append(".apk");
			String apkname = sb.toString();
			bundle.putString("packageAPKname", apkname);
			bundle.putString("gameintroduce", app.getDescription());

			List<OnlinePicture> pics = app.getPics();
			if (pics == null || pics.size() <= 0) {
				bundle.putStringArrayList("pics", null);
			} else {
				ArrayList<String> myPics = new ArrayList<String>();
				OnlinePicture pic;
				for (int i = 0; i < pics.size(); i++) {
					pic = pics.get(i);
					myPics.add(pic.getAddress());
				}
				bundle.putStringArrayList("pics", myPics);
			}
			String img = "http://easyplay.gamevendor.example/EasyPlay/pic1.5/"
					+ app.getIcon();
			bundle.putString("imageIcoUri", img);
			intent.putExtras(bundle);
			intent.putExtra("tabpage", 0);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Paid comment view: the same bundle as gotoGameDetailForPayGameActivity, differing only in
	 * tabpage 1.
	 */
	public void gotoCommensForPayGameActivity(Application app) {
		if (app != null) {
			Intent intent = new Intent();
			intent.setClass(mContext, EasyGame_GameDetail_Activity.class);
			Bundle bundle = new Bundle();

			bundle.putBoolean("isPay", true);

			bundle.putFloat("appOldPrice", app.getPrice());
			bundle.putFloat("appNewPrice", app.getPriceAfterDiscount());

			bundle.putInt("commentnum", app.getCommentNum());
			bundle.putLong("appID", app.getId());
			bundle.putString("appName", app.getAppName());
			bundle.putString("packageName", app.getPackageName());
			bundle.putString("downloadUrl", app.getDownloadUrl());
			bundle.putString("imageName", app.getIcon());
			bundle.putString("packagesize", app.getSize());
			bundle.putString("version", app.getVersion());
			bundle.putLong("versionCode", app.getVersionCode() == null ? 0
					: app.getVersionCode());
			bundle.putString("type", app.getAppTypeName());
			bundle.putLong("ding", app.getDingNum());
			String date = DateFormat.format("yyyy-MM-dd", app.getUploadTime())
					.toString();
			bundle.putString("date", date);

			StringBuffer sb = new StringBuffer();
			sb.append(app.getId() + "");
			sb.append(".apk");
			String apkname = sb.toString();
			bundle.putString("packageAPKname", apkname);
			bundle.putString("gameintroduce", app.getDescription());

			List<OnlinePicture> pics = app.getPics();
			if (pics == null || pics.size() <= 0) {
				bundle.putStringArrayList("pics", null);
			} else {
				ArrayList<String> myPics = new ArrayList<String>();
				OnlinePicture pic;
				for (int i = 0; i < pics.size(); i++) {
					pic = pics.get(i);
					myPics.add(pic.getAddress());
				}
				bundle.putStringArrayList("pics", myPics);
			}
			String img = "http://easyplay.gamevendor.example/EasyPlay/pic1.5/"
					+ app.getIcon();
			bundle.putString("imageIcoUri", img);
			intent.putExtras(bundle);
			intent.putExtra("tabpage", 1);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Free comment view: the bundle of gotoGameDetailActivity with tabpage 1.
	 */
	public void gotoGameCommensActivity(Application app) {
		if (app != null) {
			Intent intent = new Intent();
			intent.setClass(mContext, EasyGame_GameDetail_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("commentnum", app.getCommentNum());
			bundle.putLong("appID", app.getId());
			bundle.putString("appName", app.getAppName());
			bundle.putString("packageName", app.getPackageName());
			bundle.putString("downloadUrl", app.getDownloadUrl());
			bundle.putString("imageName", app.getIcon());
			bundle.putString("packagesize", app.getSize());
			bundle.putString("version", app.getVersion());
			bundle.putLong("versionCode", app.getVersionCode() == null ? 0
					: app.getVersionCode());
			bundle.putString("type", app.getAppTypeName());
			bundle.putLong("ding", app.getDingNum());
			String date = DateFormat.format("yyyy-MM-dd", app.getUploadTime())
					.toString();
			bundle.putString("date", date);

			StringBuffer sb = new StringBuffer();
			sb.append(app.getId() + "");
			sb.append(".apk");
			String apkname = sb.toString();
			bundle.putString("packageAPKname", apkname);
			bundle.putString("gameintroduce", app.getDescription());

			List<OnlinePicture> pics = app.getPics();
			if (pics == null || pics.size() <= 0) {
				bundle.putStringArrayList("pics", null);
			} else {
				ArrayList<String> myPics = new ArrayList<String>();
				OnlinePicture pic;
				for (int i = 0; i < pics.size(); i++) {
					pic = pics.get(i);
					myPics.add(pic.getAddress());
				}
				bundle.putStringArrayList("pics", myPics);
			}
			String img = "http://easyplay.gamevendor.example/EasyPlay/pic1.5/"
					+ app.getIcon();
			bundle.putString("imageIcoUri", img);
			intent.putExtras(bundle);
			intent.putExtra("tabpage", 1);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 游戏详情显示
	 */
	public void goGameDetail(GameInfor gameInfor) {
		// Builds the bundle from a local GameInfor instead of a server Application. The APK name,
		// date string, picture list and icon URI come ready-made from GameInfor rather than being
		// derived, and no tabpage extra is added.
		if (gameInfor != null) {
			Intent intent = new Intent();
			intent.setClass(mContext, EasyGame_GameDetail_Activity.class);

			Bundle bundle = new Bundle();
			// A null comment count becomes 0.
			bundle.putInt("commentnum", gameInfor.getmGameCommentCounts() == null ? 0
					: gameInfor.getmGameCommentCounts());
			bundle.putLong("appID", gameInfor.GetGameID());
			bundle.putString("appName", gameInfor.GetGameName());
			bundle.putString("packageName", gameInfor.GetPackageName());
			bundle.putString("downloadUrl", gameInfor.GetDownUri());
			bundle.putString("imageName", gameInfor.GetIcoName());
			bundle.putString("packagesize", gameInfor.GetPackageSize());
			bundle.putString("packageAPKname", gameInfor.GetGameAPKname());
			bundle.putString("version", gameInfor.GetGameVersion());
			bundle.putLong("versionCode", gameInfor.GetGameVersionCode());
			bundle.putString("type", gameInfor.GetGameType());
			bundle.putString("date", gameInfor.GetGameDate());
			bundle.putLong("ding", gameInfor.GetGameDing());
			bundle.putString("gameintroduce", gameInfor.GetGameIntroduce());
			bundle.putStringArrayList("pics", gameInfor.GetGamePicsList());
			bundle.putString("imageIcoUri", gameInfor.GetGameIcoUri());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Asks the system uninstaller to remove the named package through an ACTION_DELETE intent with
	 * a package: URI. For example, "com.example.game" becomes package:com.example.game. The user
	 * confirms in the system UI, and this method returns at once with no result.
	 */
	public void uninstallpkg(String pname) {
		String pack = "package:" + pname;
		Uri packageURI = Uri.parse(pack);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		mContext.startActivity(uninstallIntent);

	}
}
