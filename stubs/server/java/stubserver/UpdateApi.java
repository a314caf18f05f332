package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stand-in for the IME's update servers: cdn.vendor.example/lmstation/17FoxIME_ZN/version.json
 * answers the released versions (stubs/server/data/update/version.json, or those a test released),
 * and downloads.example/ime/update.apk the package of the newest of them,
 * stubs/server/data/update/<verCode>.apk (404 when that version has no package there).
 */
public class UpdateApi implements StubServer.Handler {
	private static final File ROOT = new File(StubServer.DATA, "update");
	private static JSONArray sReleased;

	/** Replaces the released versions (JSON text in version.json's form); null: the data folder's. */
	public static synchronized void release(String versions) throws JSONException {
		sReleased = versions == null ? null : new JSONArray(versions);
	}

	@Override
	public synchronized Reply handle(Request request) throws IOException {
		try {
			JSONArray versions = sReleased != null ? sReleased
					: new JSONArray(new String(Files.readAllBytes(new File(ROOT, "version.json").toPath()), StandardCharsets.UTF_8));
			if (request.path.equals("/lmstation/17FoxIME_ZN/version.json")) {
				return Reply.text(versions.toString());
			}
			if (!request.path.equals("/ime/update.apk")) {
				return null;
			}
			int newest = 0;
			for (int i = 0; i < versions.length(); i++) {
				newest = Math.max(newest, versions.getJSONObject(i).getInt("verCode"));
			}
			File apk = new File(ROOT, newest + ".apk");
			return apk.isFile() ? new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath())) : null;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
