package com.privaria.project.browser.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Holds the browser's shared lists; here the sites to be shown in their mobile view. */
public final class Controller {
	private static Controller sInstance;
	private List<String> mMobileViewUrlList;

	public static synchronized Controller getInstance() {
		if (sInstance == null) {
			sInstance = new Controller();
		}
		return sInstance;
	}

	/** The URL parts whose sites are shown in their mobile view; empty until one is added. */
	public List<String> getMobileViewUrlList(Context context) {
		// Kept in memory only and returned live, so callers add to it directly; context is unused.
		if (mMobileViewUrlList == null) {
			mMobileViewUrlList = new ArrayList<String>();
		}
		return mMobileViewUrlList;
	}
}
