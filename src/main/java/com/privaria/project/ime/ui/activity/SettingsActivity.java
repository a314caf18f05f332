package com.privaria.project.ime.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.privaria.project.ime.bean.Settings;
import com.privaria.project.ime_zn.R;

/**
 * The IME's settings screen: the preferences of R.xml.settings, kept in the default shared
 * preferences and loaded into Settings when the screen is left.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(this));
	}
}
