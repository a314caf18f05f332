package com.privaria.project.gamecenter.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Game-center HTTP helpers; here only the connection opener the browser uses (the game center's
 * issue writes the rest).
 */
public class HttpUtils {

	/** Opens a plain connection with the given connect and read timeout. */
	public static HttpURLConnection openConnection(URL url, Context context, int timeoutMs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		return connection;
	}
}
