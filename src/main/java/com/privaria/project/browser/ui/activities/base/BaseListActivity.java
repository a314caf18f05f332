/*
 * Gives list screens the shared night-mode dimming overlay held in Common whenever the saved
 * preference asks for it. initWm prepares the view and its parameters, and onResume adds them to
 * the window manager once per overlay. onStop takes the overlay down only after the whole app has
 * left the foreground, and later onResume calls rebuild it.
 */
package com.privaria.project.browser.ui.activities.base;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;

public class BaseListActivity extends ListActivity {

	protected void initWm() {
		Common.nightView = new View(getApplicationContext());
		// Alpha 150 of 255 is about 59% opaque black.
		Common.nightView.setBackgroundColor(Color.argb(150, 0, 0, 0));
		Common.wm = (WindowManager) getApplicationContext().getSystemService(
		    Context.WINDOW_SERVICE);
		Common.wmParams = new WindowManager.LayoutParams();
		// Uses the system overlay window type, where the other base activities use the system
		// alert type.
		Common.wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		Common.wmParams.format = PixelFormat.RGBA_8888;
		Common.wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
		    | LayoutParams.FLAG_NOT_TOUCHABLE;
		Common.wmParams.width = LayoutParams.MATCH_PARENT;
		Common.wmParams.height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected void onResume() {
		SharedPreferences settings = PreferenceManager
		    .getDefaultSharedPreferences(this);
		Common.nightFlag = settings.getBoolean("PREFERENCES_NIGHTFLAG", false);
		// Skipped when an overlay from any other base activity is already showing, since the view
		// is one shared static.
		if (Common.nightView == null && Common.nightFlag) {
			initWm();
			Common.wm.addView(Common.nightView, Common.wmParams);
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (!ApplicationUtils.isAppOnForeground(this)
		    && (Common.nightView != null)
		    && Common.nightFlag) {
			Common.wm.removeView(Common.nightView);
			// Clearing the reference lets the next onResume create a fresh overlay.
			Common.nightView = null;
		}

		super.onStop();
	}
}
