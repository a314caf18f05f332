package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stand-in for the statistics server (stats.example): installcount.php, startcount.php and
 * comments.php under /userstatnew/ take the posted form; StubServer records it, and the answer is
 * a plain 200 as the code's HttpPostUtils classes expect.
 */
class StatsApi implements StubServer.Handler {
	@Override
	public Reply handle(Request request) {
		if (!request.path.startsWith("/userstatnew/")) {
			return null;
		}
		return Reply.text("ok");
	}
}
