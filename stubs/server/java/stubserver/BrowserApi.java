package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser's file server (files.example): under /browser/ it serves the files of
 * stubs/server/data/browser/ (addlinklist.json and addlinklist.xml, linkicons/, update/version.json
 * and the update APK). For the statistics server (stats.example), /browerstat/login.php counts a
 * home-tile click and redirects it to the site of the link whose id is the vendor parameter, found
 * in the app's bundled links and the add-sites list.
 */
class BrowserApi implements StubServer.Handler {
	private static final File ROOT = new File(StubServer.DATA, "browser");
	private static final File[] LINK_FILES = { new File("src/main/assets/browser_links.xml"),
			new File(ROOT, "addlinklist.xml") };
	private static final Pattern LINK = Pattern.compile(
			"<link>.*?attri=\"id\">([^<]*)<.*?attri=\"url\">([^<]*)<.*?</link>", Pattern.DOTALL);

	@Override
	public Reply handle(Request request) throws IOException {
		if (request.host.equals("files.example") && request.path.startsWith("/browser/")) {
			File file = new File(ROOT, request.path.substring("/browser/".length()));
			if (request.path.contains("..") || !file.isFile()) {
				return null;
			}
			String name = file.getName();
			return new Reply(200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
					? "application/vnd.android.package-archive" : name.endsWith(".xml") ? "text/xml; charset=utf-8"
					: "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
		}
		if (request.path.equals("/browerstat/login.php")) {
			for (File links : LINK_FILES) {
				Matcher m = LINK.matcher(new String(Files.readAllBytes(links.toPath()), StandardCharsets.UTF_8));
				while (m.find()) {
					if (m.group(1).equals(request.params.get("vendor"))) {
						Reply reply = new Reply(302, "text/plain", new byte[0]);
						reply.headers.put("Location", m.group(2));
						return reply;
					}
				}
			}
		}
		return null;
	}
}
