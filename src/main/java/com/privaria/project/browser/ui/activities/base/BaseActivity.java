/*
 * Dims the screen for night mode by placing a translucent black full-screen view over the app
 * through the WindowManager. The view, its layout parameters, the window manager and the on/off
 * flag are all static fields of Common, so every base activity shares one overlay. onResume builds
 * the overlay from the saved preference when none exists, and onStop takes it down once the app
 * leaves the foreground. removeVm turns night mode off and saveStatus persists the flag.
 */
package com.privaria.project.browser.ui.activities.base;

import android.app.Activity;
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

public class BaseActivity extends Activity {

	public boolean getNightFlag() {
		return Common.nightFlag;
	}

	public void initWm() {
		// Built on the application context so the overlay is not tied to this activity and can
		// stay up while the user moves between activities.
		Common.nightView = new View(getApplicationContext());
		// Alpha 180 of 255 is about 71% opaque black, darker than the 150 the other base
		// activities use.
		Common.nightView.setBackgroundColor(Color.argb(180, 0, 0, 0));
		Common.wm = (WindowManager) getApplicationContext().getSystemService(
		    Context.WINDOW_SERVICE);
		Common.wmParams = new WindowManager.LayoutParams();
		Common.wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		Common.wmParams.format = PixelFormat.RGBA_8888;
		// Not touchable and not focusable, so taps and key presses pass through to the activity
		// underneath.
		Common.wmParams.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN
		    | LayoutParams.FLAG_NOT_TOUCHABLE
		    | LayoutParams.FLAG_NOT_FOCUSABLE;
		Common.wmParams.width = LayoutParams.MATCH_PARENT;
		Common.wmParams.height = LayoutParams.MATCH_PARENT;
		// The flag is set here but not saved; callers call saveStatus if the choice must outlast a
		// restart.
		Common.nightFlag = true;
		Common.wm.addView(Common.nightView, Common.wmParams);
	}

	@Override
	protected void onResume() {
		SharedPreferences settings = PreferenceManager
		    .getDefaultSharedPreferences(this);
		Common.nightFlag = settings.getBoolean("PREFERENCES_NIGHTFLAG", false);
		// The null check stops a second overlay from being added when another activity already put
		// one up.
		if (Common.nightView == null && Common.nightFlag) {
			initWm();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Removal waits until the whole app is off screen, so switching between activities keeps
		// the one shared overlay in place.
		if (!ApplicationUtils.isAppOnForeground(this)
		    && (Common.nightView != null)
		    && Common.nightFlag) {
			Common.wm.removeView(Common.nightView);
			Common.nightView = null;
		}

		super.onStop();
	}

	public void removeVm() {
		if (Common.nightView != null) {
			Common.wm.removeView(Common.nightView);
		}
		// Cleared even when no view was attached, which leaves the state ready for a later initWm.
		Common.nightView = null;
		Common.nightFlag = false;
	}

	public void saveStatus() {
		SharedPreferences settings = PreferenceManager
		    .getDefaultSharedPreferences(this);

		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean("PREFERENCES_NIGHTFLAG", Common.nightFlag);
		// commit writes synchronously, so the next onResume reads the new value.
		ed.commit();
	}

	protected void updateWm() {
		// There is nothing to relayout until initWm has created the view and its parameters.
		if (null != Common.nightView && null != Common.wmParams) {
			Common.wm.updateViewLayout(Common.nightView, Common.wmParams);
		}
	}
}
