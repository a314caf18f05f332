/*
 * Loads easyplay.json on the first request for this host and prefix, keeps the parsed tree, and
 * dispatches the path's method name in answer() to filters over that tree: where() matches a key's
 * value as text, find() takes the first item with that id, page() cuts start to start+len, and
 * shown() strips attendees from copies. Loading and answering run under one lock on the handler,
 * since addComment, join and the downloads list change shared state in place. A method name that
 * answer() does not know gives null, so handle() returns null instead of a reply.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the EasyPlay store server (easyplay.gamevendor.example, /EasyPlay/service/<method>,
 * asked by the EasyPlay client stand-in in stubs/lib): answers each method from
 * stubs/server/data/easyplay.json (games, page versions, ads, suppliers, types, activities,
 * comments, news, reward points), filtered and paged by the request's ids and start/len. Comments
 * added, activities joined and downloads reported are kept in memory. Answers are JSON; an unknown
 * id answers null (-1 for a join).
 */
class EasyPlayApi implements StubServer.Handler {
	private static final String PREFIX = "/EasyPlay/service/";

	private JsonObject data;
	private final JsonArray downloads = new JsonArray();

	@Override
	public Reply handle(Request request) throws IOException {
		if (!request.host.equals("easyplay.gamevendor.example") || !request.path.startsWith(PREFIX)) {
			return null;
		}
		JsonElement out;
		synchronized (this) {
			if (data == null) {
				data = JsonParser.parseString(Files.readString(new File(StubServer.DATA, "easyplay.json").toPath())).getAsJsonObject();
			}
			out = answer(request.path.substring(PREFIX.length()), request.params);
		}
		return out == null ? null : new Reply(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JsonElement answer(String method, Map<String, String> p) {
		switch (method) {
		case "getPageVersion":
			JsonElement version = data.getAsJsonObject("pageVersions").get(p.get("pageType"));
			return version == null ? new JsonPrimitive(0) : version;
		case "getApplication":
			return orNull(find("apps", p.get("id")));
		case "checkUpdate":
			return newer(JsonParser.parseString(p.get("apps")).getAsJsonArray());
		case "getAppsByFamousGameTypeId":
			JsonArray famous = new JsonArray();
			for (JsonElement app : where("apps", "famousType", p.get("typeId"))) {
				JsonObject game = new JsonObject();
				game.add("application", app);
				famous.add(game);
			}
			return famous;
		case "getFamousGameAppsById":
			return page(where("apps", "famousType", p.get("typeId")), p);
		case "getDIYListById":
			return page(where("apps", "diyId", p.get("id")), p);
		case "getSuppliers":
			return data.get("suppliers");
		case "getSupplierInfo":
			return withApps(find("suppliers", p.get("id")), page(where("apps", "supplierId", p.get("id")), p));
		case "getRecommendTypeList":
			return data.get("recommendTypes");
		case "getAppTypeList":
			return data.get("appTypes");
		case "getRecommend":
			return withApps(find("recommendTypes", p.get("id")), page(where("apps", "recommendId", p.get("id")), p));
		case "getShutterContent":
			return data.get("shutter");
		case "getAppComment":
			return where("comments", "appId", p.get("appId"));
		case "addComment":
			return addComment(JsonParser.parseString(p.get("comment")).getAsJsonObject());
		case "getCommentsByUserId":
			return where("comments", "userId", p.get("userId"));
		case "getUserCommentNum":
			return new JsonPrimitive(where("comments", "userName", p.get("userName")).size());
		case "getUserAttendActivities":
			JsonArray attended = new JsonArray();
			for (JsonElement a : data.getAsJsonArray("activities")) {
				if (a.getAsJsonObject().getAsJsonArray("attendees").contains(new JsonPrimitive(p.get("userName")))) {
					attended.add(a);
				}
			}
			return shown(page(attended, p));
		case "getOpenActivities":
			return shown(page(where("activities", "closed", "false"), p));
		case "getClosedActivities":
			return shown(page(where("activities", "closed", "true"), p));
		case "getActivity":
			JsonObject activity = find("activities", p.get("id"));
			return activity == null ? JsonNull.INSTANCE : shown(activity);
		case "getNews":
			return page(data.getAsJsonArray("news"), p);
		case "addDownloadRecord":
			downloads.add(JsonParser.parseString(p.get("record")));
			return new JsonPrimitive(downloads.size());
		case "updateIntegral":
			JsonElement points = data.getAsJsonObject("rewardPoints").get(p.get("rewardType"));
			return points == null ? new JsonPrimitive(0) : points;
		case "addSpecialActivity":
			return new JsonPrimitive(join(find("activities", p.get("activityId")), p.get("userName")));
		default:
			return null;
		}
	}

	private static JsonElement orNull(JsonObject o) {
		return o == null ? JsonNull.INSTANCE : o;
	}

	/** The items of the named list whose key has the value given (compared as text). */
	private JsonArray where(String list, String key, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(list)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
				out.add(e);
			}
		}
		return out;
	}

	private JsonObject find(String list, String id) {
		JsonArray found = where(list, "id", id);
		return found.size() == 0 ? null : found.get(0).getAsJsonObject();
	}

	/** The part start .. start+len of the items. */
	private static JsonArray page(JsonArray items, Map<String, String> p) {
		int start = Integer.parseInt(p.get("start"));
		int end = Math.min(items.size(), start + Integer.parseInt(p.get("len")));
		JsonArray out = new JsonArray();
		for (int i = start; i < end; i++) {
			out.add(items.get(i));
		}
		return out;
	}

	private static JsonElement withApps(JsonObject item, JsonArray apps) {
		if (item == null) {
			return JsonNull.INSTANCE;
		}
		JsonObject out = item.deepCopy();
		out.add("apps", apps);
		return out;
	}

	/** Activities as the client sees them: without who joined. */
	private static JsonElement shown(JsonElement activities) {
		JsonElement out = activities.deepCopy();
		for (JsonElement a : out.isJsonArray() ? out.getAsJsonArray() : wrap(out)) {
			a.getAsJsonObject().remove("attendees");
		}
		return out;
	}

	private static JsonArray wrap(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	/** The store's games with the given games' package names and a higher version code. */
	private JsonArray newer(JsonArray installed) {
		JsonArray out = new JsonArray();
		for (JsonElement e : installed) {
			JsonObject mine = e.getAsJsonObject();
			for (JsonElement s : where("apps", "packageName", mine.get("packageName").getAsString())) {
				if (s.getAsJsonObject().get("versionCode").getAsLong() > mine.get("versionCode").getAsLong()) {
					out.add(s);
				}
			}
		}
		return out;
	}

	/** Stores a comment on a known game with some text; null (refused) otherwise. */
	private JsonElement addComment(JsonObject comment) {
		JsonElement text = comment.get("content");
		JsonElement appId = comment.get("appId");
		JsonObject app = appId == null ? null : find("apps", appId.getAsString());
		if (app == null || text == null || text.getAsString().trim().isEmpty()) {
			return JsonNull.INSTANCE;
		}
		JsonArray comments = data.getAsJsonArray("comments");
		comment.addProperty("id", comments.size() + 1);
		comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		comments.add(comment);
		app.addProperty("commentNum", app.get("commentNum").getAsInt() + 1);
		return comment;
	}

	/** 1 joined, 0 closed or joined before, -1 no such activity. */
	private static int join(JsonObject activity, String userName) {
		if (activity == null) {
			return -1;
		}
		JsonArray attendees = activity.getAsJsonArray("attendees");
		if (activity.get("closed").getAsBoolean() || attendees.contains(new JsonPrimitive(userName))) {
			return 0;
		}
		attendees.add(userName);
		activity.addProperty("attendPersonNum", activity.get("attendPersonNum").getAsInt() + 1);
		return 1;
	}
}
