package com.privaria.project.browser.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

/** The body of an HTTP response, read as JSON. */
public class Response {
	private final HttpResponse mResponse;

	public Response(HttpResponse response) {
		mResponse = response;
	}

	public JSONArray asJSONArray() throws ResponseException {
		try {
			return new JSONArray(EntityUtils.toString(mResponse.getEntity(), "UTF-8"));
		} catch (IOException e) {
			throw new ResponseException(e.getMessage(), e);
		} catch (JSONException e) {
			throw new ResponseException(e.getMessage(), e);
		}
	}
}
