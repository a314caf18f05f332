package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stand-in for ksoap2-android's HttpTransportSE: posts the envelope as a SOAP 1.1 request
 * (text/xml, SOAPAction header) to the URL and parses the response envelope into it. A SOAP
 * fault comes with HTTP 500 and is read like any answer; other statuses but 200 throw.
 */
public class HttpTransportSE {
	/** Set by callers as in the library; the request/response dumps it would keep are not read here. */
	public boolean debug;
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			try (OutputStream out = conn.getOutputStream()) {
				XmlSerializer writer = Xml.newSerializer();
				writer.setOutput(out, "UTF-8");
				envelope.write(writer);
				writer.endDocument();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try (InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream()) {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				envelope.parse(parser);
			}
		} finally {
			conn.disconnect();
		}
	}
}
