package com.cyvitec.easygame.pay.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest of a text's UTF-8 bytes in lower-case hex, as the pay server signs. */
public class MD5 {

	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros: byte 0x0a gives 0a, so the result is always 32
				// characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
