package com.privaria.project.browser.download;

import android.content.ContextWrapper;

/**
 * COMPILE-ONLY placeholder so that download.Utils (and through it the browser's link-icon task)
 * compiles before issue 16 lands; issue 16's version replaces it.
 */
public class Utils$DownloadServiceToken {
	ContextWrapper mWrappedContext;

	Utils$DownloadServiceToken(ContextWrapper context) {
		mWrappedContext = context;
	}
}
