package com.cyvitec.easygame.pay.utils;

import android.app.Activity;

/**
 * Stand-in for the helper that finds the secure-pay app (the outside payment app that takes the
 * money; it cannot be had here). The stand-in payer (MobileSecurePayer) is built in, so it is
 * always found.
 */
public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Activity activity) {
	}

	public boolean detectMobile_sp() {
		return true;
	}
}
