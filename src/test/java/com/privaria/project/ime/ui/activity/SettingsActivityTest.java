/*
 * Checks that unchecking the push checkbox on the settings screen persists where Settings reads
 * it. The preference is found by its key string and unchecked, and the activity is paused.
 * Settings is then read before and after being re-initialised from the default shared preferences.
 */
package com.privaria.project.ime.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.privaria.project.ime.bean.Settings;
import com.privaria.project.ime_zn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@Test
	public void pushSwitchIsSavedWhereSettingsReadsIt() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();
		@SuppressWarnings("deprecation")
		CheckBoxPreference push = (CheckBoxPreference) activity
				.findPreference(activity.getString(R.string.setting_isacceptpush_key));
		assertTrue("push is on by default", push.isChecked());

		push.setChecked(false);
		controller.pause();
		assertFalse(Settings.getAcceptPush());
		// Re-initialising from the default shared preferences means the next assertion reads the
		// stored value, not only state held in memory since the pause.
		Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(activity));
		assertFalse("the choice is stored", Settings.getAcceptPush());
	}
}
