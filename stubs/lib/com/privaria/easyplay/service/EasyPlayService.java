package com.privaria.easyplay.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.privaria.easyplay.bean.ActivityNotification;
import com.privaria.easyplay.bean.rom.Activity;
import com.privaria.easyplay.bean.rom.AppType;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.Comment;
import com.privaria.easyplay.bean.rom.DownloadRecord;
import com.privaria.easyplay.bean.rom.FamousGame;
import com.privaria.easyplay.bean.rom.News;
import com.privaria.easyplay.bean.rom.Recommend;
import com.privaria.easyplay.bean.rom.ShutterContent;
import com.privaria.easyplay.bean.rom.Supplier;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Stand-in for the EasyPlay client library's service (an outside library no registry serves):
 * each call posts its method name and arguments (with the channel id) as a form to the EasyPlay
 * server and reads the answer as JSON into the library's beans. The server is
 * easyplay.gamevendor.example, which stubs/hosts maps to the stand-in server (stubs/server:
 * EasyPlayApi). Only the members the app calls; a failed call throws.
 */
public class EasyPlayService {
	private static final String SERVER = "http://easyplay.gamevendor.example/EasyPlay/service/";
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	private final String channelId;

	private EasyPlayService(String channelId) {
		this.channelId = channelId;
	}

	public static EasyPlayService getEasyPlayService(String channelId) {
		return new EasyPlayService(channelId);
	}

	/** Posts method with the name/value pairs given; the JSON answer read as type. */
	private <T> T call(Type type, String method, Object... args) throws IOException {
		StringBuilder form = new StringBuilder("channel=").append(URLEncoder.encode(channelId, "UTF-8"));
		for (int i = 0; i < args.length; i += 2) {
			form.append('&').append(args[i]).append('=').append(URLEncoder.encode(String.valueOf(args[i + 1]), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + method).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(method + ": HTTP " + conn.getResponseCode());
			}
			try (Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
				return GSON.fromJson(in, type);
			}
		} finally {
			conn.disconnect();
		}
	}

	private static <T> Type listOf(Class<T> c) {
		return TypeToken.getParameterized(List.class, c).getType();
	}

	public int getPageVersion(int pageType) throws IOException {
		return call(Integer.class, "getPageVersion", "pageType", pageType);
	}

	/** The points the user gets for a recharge of rmb yuan. */
	public int addPayIntegral(String userName, int rmb) throws IOException {
		return call(Integer.class, "addPayIntegral", "userName", userName, "rmb", rmb);
	}

	public Application getApplication(int id) throws IOException {
		return call(Application.class, "getApplication", "id", id);
	}

	/** The store's newer versions of the games given (package name, version code). */
	public List<Application> checkUpdate(List<Application> apps) throws IOException {
		return call(listOf(Application.class), "checkUpdate", "apps", GSON.toJson(apps));
	}

	public List<FamousGame> getAppsByFamousGameTypeId(int typeId) throws IOException {
		return call(listOf(FamousGame.class), "getAppsByFamousGameTypeId", "typeId", typeId);
	}

	public List<Application> getFamousGameAppsById(int typeId, int start, int len) throws IOException {
		return call(listOf(Application.class), "getFamousGameAppsById", "typeId", typeId, "start", start, "len", len);
	}

	public List<Application> getDIYListById(int id, int start, int len) throws IOException {
		return call(listOf(Application.class), "getDIYListById", "id", id, "start", start, "len", len);
	}

	public List<Supplier> getSuppliers() throws IOException {
		return call(listOf(Supplier.class), "getSuppliers");
	}

	public Supplier getSupplierInfo(int id, int start, int len) throws IOException {
		return call(Supplier.class, "getSupplierInfo", "id", id, "start", start, "len", len);
	}

	public List<AppType> getRecommendTypeList() throws IOException {
		return call(listOf(AppType.class), "getRecommendTypeList");
	}

	public List<AppType> getAppTypeList() throws IOException {
		return call(listOf(AppType.class), "getAppTypeList");
	}

	public Recommend getRecommend(int id, int start, int len) throws IOException {
		return call(Recommend.class, "getRecommend", "id", id, "start", start, "len", len);
	}

	public List<ShutterContent> getShutterContent() throws IOException {
		return call(listOf(ShutterContent.class), "getShutterContent");
	}

	public List<Comment> getAppComment(Integer appId) throws IOException {
		return call(listOf(Comment.class), "getAppComment", "appId", appId);
	}

	/** The comment as the server stored it, or null if it refused it. */
	public Comment addComment(Comment comment) throws IOException {
		return call(Comment.class, "addComment", "comment", GSON.toJson(comment));
	}

	public List<Comment> getCommentsByUserId(Integer userId) throws IOException {
		return call(listOf(Comment.class), "getCommentsByUserId", "userId", userId);
	}

	public int getUserCommentNum(String userName) throws IOException {
		return call(Integer.class, "getUserCommentNum", "userName", userName);
	}

	public List<Activity> getUserAttendActivities(int start, int len, String userName) throws IOException {
		return call(listOf(Activity.class), "getUserAttendActivities", "start", start, "len", len, "userName", userName);
	}

	public List<Activity> getOpenActivities(int start, int len) throws IOException {
		return call(listOf(Activity.class), "getOpenActivities", "start", start, "len", len);
	}

	public List<Activity> getClosedActivities(int start, int len) throws IOException {
		return call(listOf(Activity.class), "getClosedActivities", "start", start, "len", len);
	}

	public Activity getActivity(int id) throws IOException {
		return call(Activity.class, "getActivity", "id", id);
	}

	/** 1 when the user joined, 0 when the activity is closed or already joined, -1 for no such activity. */
	public int addSpecialActivity(String userName, String tel, int activityId) throws IOException {
		return call(Integer.class, "addSpecialActivity", "userName", userName, "tel", tel, "activityId", activityId);
	}

	public List<News> getNews(int start, int len) throws IOException {
		return call(listOf(News.class), "getNews", "start", start, "len", len);
	}

	/** The number of downloads the server has recorded. */
	public int addDownloadRecord(DownloadRecord record) throws IOException {
		return call(Integer.class, "addDownloadRecord", "record", GSON.toJson(record));
	}

	/** The points the user earned for the reward type (a RewardIntegralPlan.REWARD_TYPE index). */
	public int updateIntegral(String userName, int rewardType) throws IOException {
		return call(Integer.class, "updateIntegral", "userName", userName, "rewardType", rewardType);
	}

	/** The store notifications pushed so far. */
	public List<ActivityNotification> getActivityNotification(String userName) throws IOException {
		return call(listOf(ActivityNotification.class), "getActivityNotification", "userName", userName);
	}
}
