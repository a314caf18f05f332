/*
 * Gives expandable-list screens the same night-mode dimming overlay as the other base activities
 * and shares the static overlay state in Common. Unlike BaseActivity, initWm here only builds the
 * view and its parameters. onResume attaches the overlay when the preference is on and none
 * exists, and onStop detaches it after the app leaves the foreground.
 */
package com.privaria.project.browser.ui.activities.base;

import android.app.ExpandableListActivity;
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

public class BaseExpandableListActivity extends ExpandableListActivity {

	protected void initWm() {
		Common.nightView = new View(getApplicationContext());
		// Alpha 150 of 255 is about 59% opaque black.
		Common.nightView.setBackgroundColor(Color.argb(150, 0, 0, 0));
		Common.wm = (WindowManager) getApplicationContext().getSystemService(
		    Context.WINDOW_SERVICE);
		Common.wmParams = new WindowManager.LayoutParams();
		Common.wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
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
		if (Common.nightView == null && Common.nightFlag) {
			initWm();
			// The view is added here because initWm does not add it itself; nightFlag keeps the
			// value just read from preferences.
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
			// Clearing the reference lets the next onResume rebuild and re-add the overlay.
			Common.nightView = null;
		}
		super.onStop();
	}
}
