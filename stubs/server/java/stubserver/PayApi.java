package stubserver;

import com.cyvitec.easygame.pay.net.PayInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the store's pay server (api.vendor.example/api/tvgameclient.php, a SOAP 1.1
 * service; not the real one). It is a billing service and answers unpaid: an account starts with
 * balance 0, no purchases and no recharges; only a test's own call (credit) puts money on it, as
 * a completed recharge would. A purchase (buy_log) the balance doesn't cover is refused (304), so
 * is a game bought before (305); a bought game's price is taken off the balance. Recharge orders
 * (getorderid) are listed as "in audit" (change_desc 1); the app's game callback (notify.php) may
 * mark one failed (0) or cancelled (9), nothing here marks one paid. Each call's sign must be the
 * MD5 of its parameters and the app's sign key (PayInfo.KEY, the placeholder; none is made here),
 * else 302; a user name that is not letters, digits or '_' gets 301. Getsgin answers the Base64
 * SHA-1 digest of the order (no merchant key exists to RSA-sign it). Replies are Base64 JSON
 * arrays in <method>Response/return, errorcode 100 ok, 303 no records.
 */
public class PayApi implements StubServer.Handler {
	private static final String NS = "http://api.vendor.example/api/tvgameclient.php";
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	/** Per method, the parameters whose texts, then the sign key, make up its sign. */
	private static final Map<String, String[]> SIGNED = Map.of("balance", new String[] {"username"},
			"chongzhi_log", new String[] {"username"}, "buy_list", new String[] {"username"},
			"buy_log", new String[] {"username", "gameid", "irmb", "type"}, "getorderid", new String[] {"username", "irmb"},
			"Getsgin", new String[] {"sourcestring"}, "Getcallbackurl", new String[] {"orderid", "iRMB", "call_back"});

	private static final Map<String, Account> ACCOUNTS = new HashMap<>();
	private static final Map<String, JsonObject> ORDERS = new HashMap<>();
	private static int serial;

	private static class Account {
		double money;
		final JsonArray recharges = new JsonArray();
		final JsonArray buys = new JsonArray();
	}

	/** A test's own call: puts money on the account, listed as a completed recharge. */
	public static synchronized void credit(String user, double money) {
		account(user).money += money;
		account(user).recharges.add(recharge(user, money, 2));
	}

	@Override
	public Reply handle(Request request) throws IOException {
		if (!request.host.equals("api.vendor.example")) {
			return null;
		}
		if (request.path.equals("/api/notify.php")) {
			return Reply.text(notify(request.params));
		}
		if (!request.path.equals("/api/tvgameclient.php")) {
			return null;
		}
		Element call = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node n = factory.newDocumentBuilder().parse(new InputSource(new StringReader(request.body)))
					.getElementsByTagNameNS(ENV, "Body").item(0).getFirstChild();
			for (; call == null && n != null; n = n.getNextSibling()) {
				call = n instanceof Element ? (Element) n : null;
			}
		} catch (Exception e) {
			// answered as a fault below
		}
		if (call == null || !SIGNED.containsKey(call.getLocalName())) {
			return envelope(500, "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
					+ (call == null ? "Bad Request" : "Function (\"" + call.getLocalName() + "\") is not a valid method for this service")
					+ "</faultstring></SOAP-ENV:Fault>");
		}
		String method = call.getLocalName();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				request.params.put(n.getLocalName(), n.getTextContent());
			}
		}
		String json;
		synchronized (PayApi.class) {
			json = answer(method, request.params).toString();
		}
		return envelope(200, "<ns1:" + method + "Response><return>" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8))
				+ "</return></ns1:" + method + "Response>");
	}

	private static JsonArray answer(String method, Map<String, String> p) {
		StringBuilder signed = new StringBuilder();
		for (String key : SIGNED.get(method)) {
			signed.append(p.get(key));
		}
		if (!HexFormat.of().formatHex(digest("MD5", signed + PayInfo.KEY)).equals(p.get("sign"))) {
			return code(302);
		}
		String user = p.get("username");
		if (user != null && !user.matches("\\w{1,32}")) {
			return code(301);
		}
		switch (method) {
		case "balance":
			return one("money", account(user).money);
		case "chongzhi_log":
			return account(user).recharges.size() == 0 ? code(303) : account(user).recharges;
		case "buy_list":
			return account(user).buys.size() == 0 ? code(303) : account(user).buys;
		case "buy_log":
			return buy(account(user), p.get("gameid"), Integer.parseInt(p.get("irmb")));
		case "getorderid":
			JsonObject order = recharge(user, Double.parseDouble(p.get("irmb")), 1);
			account(user).recharges.add(order);
			ORDERS.put(order.get("order_id").getAsString(), order);
			return one("orderid", order.get("order_id").getAsString());
		case "Getsgin":
			return one("aliapaysign", Base64.getEncoder().encodeToString(digest("SHA-1", p.get("sourcestring"))));
		default: // Getcallbackurl
			return !ORDERS.containsKey(p.get("orderid")) ? code(303)
					: one("callbackurl", "http://api.vendor.example/api/notify.php?orderid=" + p.get("orderid") + "&call_back=" + p.get("call_back"));
		}
	}

	private static JsonArray buy(Account account, String gameId, int price) {
		for (JsonElement bought : account.buys) {
			if (bought.getAsJsonObject().get("order_type").getAsString().equals(gameId)) {
				return code(305);
			}
		}
		if (account.money < price) {
			return code(304);
		}
		account.money -= price;
		JsonObject log = new JsonObject();
		log.addProperty("log_id", ++serial);
		log.addProperty("order_amount", price);
		log.addProperty("order_type", gameId);
		log.addProperty("order_id", "B" + serial);
		log.addProperty("is_paid", 1);
		account.buys.add(log);
		return code(100);
	}

	/** The app's game callback after the secure-pay step: status 1 marks the order failed, 9 cancelled. */
	private static synchronized String notify(Map<String, String> p) {
		JsonObject order = ORDERS.get(p.get("orderid"));
		if (order == null || !"game".equals(p.get("call_back"))) {
			return "fail";
		}
		if ("1".equals(p.get("status")) || "9".equals(p.get("status"))) {
			order.addProperty("change_desc", "1".equals(p.get("status")) ? 0 : 9);
		}
		return "success";
	}

	private static Account account(String user) {
		return ACCOUNTS.computeIfAbsent(user, u -> new Account());
	}

	private static JsonObject recharge(String user, double money, int state) {
		JsonObject r = new JsonObject();
		r.addProperty("user_id", user);
		r.addProperty("user_money", money);
		r.addProperty("change_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.addProperty("change_desc", state);
		r.addProperty("order_id", "R" + ++serial);
		return r;
	}

	private static JsonArray code(int errorcode) {
		JsonObject o = new JsonObject();
		o.addProperty("errorcode", errorcode);
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	/** errorcode 100 and the value given. */
	private static JsonArray one(String key, Object value) {
		JsonArray a = code(100);
		a.get(0).getAsJsonObject().add(key, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString()));
		return a;
	}

	private static byte[] digest(String algorithm, String text) {
		try {
			return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Reply envelope(int status, String body) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\" xmlns:ns1=\"" + NS
				+ "\"><SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
		return new Reply(status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}
}
