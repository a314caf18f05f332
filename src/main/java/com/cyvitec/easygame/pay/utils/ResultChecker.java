package com.cyvitec.easygame.pay.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the secure-pay app's result "resultStatus={..};memo={..};result={..}": paid only when
 * the status is 9000, the result says success="true", and its RSA sign (over the text before
 * &sign_type) verifies with the payment provider's public key. That key is a placeholder like the
 * partner ids, so no result verifies until the real one is set.
 */
public class ResultChecker {
	private static final String ALIPAY_PUBLIC_KEY = "YOUR_ALIPAY_PUBLIC_KEY";
	private final String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public boolean isPayOk() {
		// Greedy with DOTALL, so it takes everything from result={ to the brace that ends the
		// text.
		String result = field(mContent, "result=\\{(.*)\\}$");
		if (!"9000".equals(field(mContent, "resultStatus=\\{(\\d*)\\}")) || result == null
				|| !result.contains("&success=\"true\"")) {
			return false;
		}
		// This is -1 when absent; substring then throws, and the catch below returns false.
		int signType = result.indexOf("&sign_type=");
		String sign = field(result, "&sign=\"([^\"]*)\"");
		try {
			Signature verifier = Signature.getInstance("SHA1WithRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(ALIPAY_PUBLIC_KEY, Base64.DEFAULT))));
			verifier.update(result.substring(0, signType).getBytes("UTF-8"));
			return verifier.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	private static String field(String text, String regex) {
		// Null text is matched as empty, so every field is then null.
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text == null ? "" : text);
		return m.find() ? m.group(1) : null;
	}
}
