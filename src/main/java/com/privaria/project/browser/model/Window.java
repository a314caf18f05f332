package com.privaria.project.browser.model;

import android.graphics.drawable.BitmapDrawable;

/** One browser window as the window switcher shows it: a picture of its page. */
public class Window {
	private BitmapDrawable mDraWable;

	public Window(BitmapDrawable drawable) {
		mDraWable = drawable;
	}

	public BitmapDrawable getmDraWable() {
		return mDraWable;
	}
}
