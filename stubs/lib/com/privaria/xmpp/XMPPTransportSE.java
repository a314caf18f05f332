package com.privaria.xmpp;

import android.content.Context;

import com.google.gson.Gson;
import com.privaria.easyplay.bean.ActivityNotification;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the push library's XMPP transport (an outside library no registry serves): logs in
 * to the push server (easyplay.gamevendor.example/xmpp/, the stand-in server's PushApi) as the
 * app's package and, on a thread of its own, waits for the messages pushed there and hands each to
 * the callback kept: a JSON object as an ActivityNotification, other text as it is. A later login
 * takes the session over and the earlier one ends, as XMPP does for the same resource.
 */
public class XMPPTransportSE {
	private static final String SERVER = "http://easyplay.gamevendor.example/xmpp/";

	public static void setMsgCallBack(final MessageCallback callback, final Context context) {
		final String session = UUID.randomUUID().toString();
		Thread receiver = new Thread() {
			@Override
			public void run() {
				try {
					request("login?resource=" + context.getPackageName() + "&session=" + session);
					for (String message; (message = request("receive?session=" + session)) != null;) {
						try {
							if (message.startsWith("{")) {
								callback.handleMsg(new Gson().fromJson(message, ActivityNotification.class));
							} else if (!message.isEmpty()) {
								callback.handleMsg(message);
							}
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		receiver.setDaemon(true);
		receiver.start();
	}

	/** The server's answer: a message, "" when none came in time, null when the session was taken over. */
	private static String request(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
		try {
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_CONFLICT) {
				return null;
			}
			if (code == HttpURLConnection.HTTP_NO_CONTENT) {
				return "";
			}
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException(path + ": HTTP " + code);
			}
			try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
				return in.useDelimiter("\\A").hasNext() ? in.next() : "";
			}
		} finally {
			conn.disconnect();
		}
	}
}
