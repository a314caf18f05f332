package stubserver;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stand-in for the user-center account server (the code's 203.0.113.10, setting server.usercenter):
 * the pages under /UserCenter/ that ime.usercenter and gamecenter call. It keeps the accounts
 * registered through it in memory (not the real service). Answers are the plain-text status codes
 * the callers test: register.php 8 (103 empty, 1 exists), login.php 3 (2 wrong password, 4 no such
 * user), logout.php 1 (0 no such user), updatePwd.php 5 (2 wrong old password), joinActivity.php 1
 * (0 refused), saveuserinfo.php and
 * changeInfo.php 200.1 (100.1 profile exists, 100.2 refused), and getUserInfo.php the profile as a
 * JSON object wrapped in quotes.
 */
class UserCenterApi implements StubServer.Handler {

	/** One account: password and profile. */
	private static class Account {
		String pass;
		boolean hasInfo;
		String nick = "";
		String email = "";
		String sex = "3";
		String money = "50";
		String mobile = "";
		String joinedWith;
	}

	private final Map<String, Account> accounts = new HashMap<>();

	@Override
	public synchronized Reply handle(Request request) {
		if (!request.path.startsWith("/UserCenter/")) {
			return null;
		}
		String page = request.path.substring("/UserCenter/".length());
		Map<String, String> p = request.params;
		String userid = p.getOrDefault("userid", "");
		Account a = accounts.get(userid);
		switch (page) {
		case "register.php":
			if (userid.isEmpty() || p.getOrDefault("pass", "").isEmpty()) {
				return Reply.text("103");
			}
			if (a != null) {
				return Reply.text("1");
			}
			a = new Account();
			a.pass = p.get("pass");
			accounts.put(userid, a);
			return Reply.text("8");
		case "saveuserinfo.php":
			if (userid.isEmpty()) {
				return Reply.text("100.2");
			}
			if (a == null) {
				a = new Account();
				a.pass = p.getOrDefault("pass", "");
				accounts.put(userid, a);
			} else if (a.hasInfo) {
				return Reply.text("100.1");
			}
			a.hasInfo = true;
			a.nick = p.getOrDefault("nick", "");
			a.email = p.getOrDefault("email", "");
			a.sex = p.getOrDefault("sex", "3");
			return Reply.text("200.1");
		case "login.php":
			if (a == null) {
				return Reply.text("4");
			}
			return Reply.text(a.pass.equals(p.get("pass")) ? "3" : "2");
		case "logout.php":
			return Reply.text(a == null ? "0" : "1");
		case "updatePwd.php":
			if (a == null || !a.pass.equals(p.get("pass"))) {
				return Reply.text("2");
			}
			a.pass = p.getOrDefault("newpass", "");
			return Reply.text("5");
		case "joinActivity.php":
			if (a == null || p.getOrDefault("mobilenumber", "").isEmpty()) {
				return Reply.text("0");
			}
			a.joinedWith = p.get("mobilenumber");
			return Reply.text("1");
		case "getUserInfo.php":
			if (a == null) {
				return Reply.text("");
			}
			return Reply.text("\"{\"nickname\":" + json(a.nick) + ",\"email\":" + json(a.email) + ",\"mobilenumber\":"
					+ json(a.mobile) + ",\"sex\":" + json(a.sex) + ",\"money\":" + json(a.money) + "}\"");
		case "changeInfo.php":
			String info = p.getOrDefault("info", "");
			if (a == null) {
				return Reply.text("100.2");
			}
			switch (p.getOrDefault("choose", "")) {
			case "1":
				a.nick = info;
				break;
			case "2":
				a.email = info;
				break;
			case "3":
				a.sex = info;
				break;
			case "5":
				a.mobile = info;
				break;
			default:
				return Reply.text("100.2");
			}
			return Reply.text("200.1");
		default:
			return null;
		}
	}

	private static String json(String s) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\');
			}
			out.append(c);
		}
		return out.append('"').toString();
	}
}
