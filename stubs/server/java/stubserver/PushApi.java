package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the game store's push server (the XMPP server the XMPP transport stand-in of
 * stubs/lib talks to, under easyplay.gamevendor.example/xmpp/): login?session= makes that session
 * the one connected (an earlier one gets 409 and ends); receive?session= waits up to 10 s for the
 * next message (204 when none came); send?message= (a test, or whoever pushes) queues a message
 * for the connected app. The JSON messages sent are also the answer to the EasyPlay call
 * getActivityNotification.
 */
class PushApi implements StubServer.Handler {
	private final Deque<String> queue = new ArrayDeque<>();
	private final JsonArray notifications = new JsonArray();
	private String session = "";

	@Override
	public synchronized Reply handle(Request request) {
		if (!request.host.equals("easyplay.gamevendor.example")) {
			return null;
		}
		String mine = request.params.get("session");
		switch (request.path) {
		case "/xmpp/login":
			session = mine;
			notifyAll();
			return Reply.text("");
		case "/xmpp/send":
			String message = request.params.get("message");
			queue.add(message);
			if (message.startsWith("{")) {
				notifications.add(JsonParser.parseString(message));
			}
			notifyAll();
			return Reply.text("");
		case "/xmpp/receive":
			long end = System.currentTimeMillis() + 10000;
			try {
				while (session.equals(mine) && queue.isEmpty() && System.currentTimeMillis() < end) {
					wait(Math.max(1, end - System.currentTimeMillis()));
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (!session.equals(mine)) {
				return new Reply(409, "text/plain", new byte[0]);
			}
			return queue.isEmpty() ? new Reply(204, "text/plain", new byte[0]) : Reply.text(queue.poll());
		case "/EasyPlay/service/getActivityNotification":
			return new Reply(200, "application/json; charset=utf-8", notifications.toString().getBytes(StandardCharsets.UTF_8));
		default:
			return null;
		}
	}
}
