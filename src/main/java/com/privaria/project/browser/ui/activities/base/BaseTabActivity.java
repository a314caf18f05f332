/*
 * Gives tabbed screens the same night-mode dimming overlay as the other base activities, using the
 * static view, parameters and flag in Common. onResume reads the saved flag and, if it is on and
 * no overlay exists yet, builds one with initWm and adds it. onStop removes the overlay only when
 * the app is no longer in the foreground, so tab and activity switches keep it showing.
 */
package com.privaria.project.browser.ui.activities.base;

import android.app.TabActivity;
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

public class BaseTabActivity extends TabActivity {

	protected void initWm() {
		Common.nightView = new View(getApplicationContext());
		// Alpha 150 of 255 is about 59% opaque black.
		Common.nightView.setBackgroundColor(Color.argb(150, 0, 0, 0));
		Common.wm = (WindowManager) getApplicationContext().getSystemService(
		    Context.WINDOW_SERVICE);
		Common.wmParams = new WindowManager.LayoutParams();
		Common.wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		Common.wmParams.format = PixelFormat.RGBA_8888;
		// Not focusable and not touchable, so input reaches the tabs beneath the overlay.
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
		// The null check prevents adding a second view when the overlay is already attached by
		// another activity.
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
			// Clearing the reference lets the next onResume rebuild the overlay.
			Common.nightView = null;
		}
		super.onStop();
	}
}
