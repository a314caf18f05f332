package org.kobjects.base64;

/** Stand-in for kobjects' Base64 (shipped with ksoap2-android): hands on to the JDK's. */
public class Base64 {
	/** The bytes of the Base64 text; line breaks and other non-alphabet characters are skipped. */
	public static byte[] decode(String string) {
		return java.util.Base64.getMimeDecoder().decode(string);
	}
}
