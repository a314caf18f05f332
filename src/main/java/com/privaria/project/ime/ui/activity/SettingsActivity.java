package com.privaria.project.ime.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.privaria.project.ime.bean.Settings;
import com.privaria.project.ime.update.SoftwareUpdate;
import com.privaria.project.ime_zn.R;

/**
 * The IME's settings screen: the preferences of R.xml.settings, kept in the default shared
 * preferences and loaded into Settings when the screen is left. The update entry checks the server
 * for a newer version and offers it through UpdateActivity.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference(getString(R.string.setting_update_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// canUpdate runs off the main thread. onPostExecute handles the result back on it,
				// where starting an activity and toasting are allowed.
				new AsyncTask<Void, Void, Integer>() {
					@Override
					protected Integer doInBackground(Void... params) {
						return SoftwareUpdate.getInstance().canUpdate(SettingsActivity.this);
					}

					@Override
					protected void onPostExecute(Integer result) {
						if (result == SoftwareUpdate.UPDATE_ERR_NEED) {
							startActivity(new Intent(SettingsActivity.this, UpdateActivity.class));
						} else {
							// Any result other than need or no-need shows the failure message.
							Toast.makeText(SettingsActivity.this, result == SoftwareUpdate.UPDATE_ERR_NONEED
									? R.string.update_message_no_need : R.string.update_fail, Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reloads Settings each time the screen is left, so changes made here are seen without
		// restarting the IME.
		Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(this));
	}
}
