package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stand-in for the hot-word feed and its image folder (the code's 203.0.113.1 and 203.0.113.10,
 * both pointed here): under /HotKeysDisplay/upload/, hotkeydisplay.php answers the words of
 * stubs/server/data/hotwords.json newest first (hotkeylist=1: the newest only),
 * GetHotKeyUpdateTime.php the newest publish date, both as a JSON array wrapped in quotes as the
 * code parses it; other names are the images in stubs/server/data/hotwords/.
 */
public class HotWordsApi implements StubServer.Handler {
	private static final String BASE = "/HotKeysDisplay/upload/";
	private static List<JSONObject> sWords;

	@Override
	public Reply handle(Request request) throws IOException {
		if (!request.path.startsWith(BASE)) {
			return null;
		}
		String name = request.path.substring(BASE.length());
		try {
			List<JSONObject> words = newestFirst();
			if (name.equals("hotkeydisplay.php")) {
				JSONArray out = new JSONArray();
				for (int i = 0; i < words.size() && !("1".equals(request.params.get("hotkeylist")) && i > 0); i++) {
					out.put(words.get(i));
				}
				return Reply.text("\"" + out + "\"");
			}
			if (name.equals("GetHotKeyUpdateTime.php")) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				long start = words.isEmpty() ? 0 : words.get(0).getLong("promote_start_date");
				JSONObject time = new JSONObject().put("from_unixtime(promote_start_date+8*3600)",
						format.format(new Date((start + 8 * 3600) * 1000)));
				return Reply.text("\"" + new JSONArray().put(time) + "\"");
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		File image = new File(StubServer.DATA, "hotwords/" + name);
		if (name.contains("/") || !image.isFile()) {
			return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
		return new Reply(200, "image/png", Files.readAllBytes(image.toPath()));
	}

	/** Adds a word to the feed, published at the given unix time (seconds). */
	public static synchronized void publish(String name, String brief, String img, String url, long startDate)
			throws IOException, JSONException {
		words().add(new JSONObject().put("goods_name", name).put("goods_brief", brief).put("goods_img", img)
				.put("keywords", url).put("promote_start_date", startDate));
	}

	private static synchronized List<JSONObject> newestFirst() throws IOException, JSONException {
		List<JSONObject> sorted = new ArrayList<>(words());
		sorted.sort(Comparator.comparingLong((JSONObject w) -> w.optLong("promote_start_date")).reversed());
		return sorted;
	}

	private static List<JSONObject> words() throws IOException, JSONException {
		if (sWords == null) {
			JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(StubServer.DATA, "hotwords.json").toPath()),
					StandardCharsets.UTF_8));
			sWords = new ArrayList<>();
			for (int i = 0; i < all.length(); i++) {
				sWords.add(all.getJSONObject(i));
			}
		}
		return sWords;
	}
}
