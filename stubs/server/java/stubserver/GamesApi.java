package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the famous-games file servers (media.example: icons and screenshots under
 * /EasyPlay/, the game store's ad and activity pictures under /pic1.5/; easyplay.gamevendor.example:
 * the game store's icons; downloads.example: game APKs under /games/): serves the files under
 * stubs/server/data/games/<host>/<path>. The browser's game pages name the famous games' icons on
 * their own hosts (gamecdn.example/pic1.5/, pics.gamestore.example/pictures/pic1.5/,
 * easyplay.example/EasyPlay/pic1.5/), served from media.example/EasyPlay/pic1.5/. A
 * "Range: bytes=N-" request gets 206 with the rest of the file and a Content-Range header, so
 * downloads can resume. APKs go out slowly (4 KB every 150 ms),
 * so a running download can be paused.
 */
class GamesApi implements StubServer.Handler {
	private static final File ROOT = new File(StubServer.DATA, "games");
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
	private static final String ICONS = "media.example/EasyPlay/pic1.5/";
	private static final Map<String, String> ICON_HOSTS = Map.of("gamecdn.example/pic1.5/", ICONS,
			"pics.gamestore.example/pictures/pic1.5/", ICONS, "easyplay.example/EasyPlay/pic1.5/", ICONS);

	@Override
	public Reply handle(Request request) throws IOException {
		String name = request.host + request.path;
		for (Map.Entry<String, String> alias : ICON_HOSTS.entrySet()) {
			if (name.startsWith(alias.getKey())) {
				name = alias.getValue() + name.substring(alias.getKey().length());
			}
		}
		File file = new File(ROOT, name);
		if (request.path.contains("..") || !file.isFile()) {
			return null;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		String type = file.getName().endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
		Reply reply;
		String range = request.headers.get("Range");
		Matcher m = range == null ? null : RANGE.matcher(range);
		if (m != null && m.matches() && Integer.parseInt(m.group(1)) < data.length) {
			int from = Integer.parseInt(m.group(1));
			byte[] rest = new byte[data.length - from];
			System.arraycopy(data, from, rest, 0, rest.length);
			reply = new Reply(206, type, rest);
			reply.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		} else {
			reply = new Reply(200, type, data);
		}
		if (file.getName().endsWith(".apk")) {
			reply.pace = 150;
		}
		return reply;
	}
}
