package com.cyvitec.easygame.pay.net;

/**
 * The JSON array in a decoded pay server reply: the text from its first '[' to its last ']', or a
 * lone object made a one-item array; null for an empty reply or one with neither.
 */
public class OrganizationJsonData {

	public static String getJsonData(String data) {
		if (data == null) {
			return null;
		}
		int start = data.indexOf('[');
		int end = data.lastIndexOf(']');
		// An array wins even inside an object: {"list":[1,2]} gives [1,2].
		if (start >= 0 && end > start) {
			return data.substring(start, end + 1);
		}
		// With no array, a lone object {"a":1} becomes [{"a":1}].
		start = data.indexOf('{');
		end = data.lastIndexOf('}');
		return start >= 0 && end > start ? "[" + data.substring(start, end + 1) + "]" : null;
	}
}
