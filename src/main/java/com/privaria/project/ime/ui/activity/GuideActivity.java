/*
 * Guides the user through enabling this input method, making it the default, and opening its
 * settings, using four buttons. onResume sets the enabled state and text of the first two buttons
 * from the current input-method settings, and a receiver for ACTION_INPUT_METHOD_CHANGED refreshes
 * the second button while the activity exists. If the input method is already the default when the
 * activity is created, the guide opens SettingsActivity and closes at once.
 */
package com.privaria.project.ime.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.privaria.project.ime.statistic.HttpPostUtils_setting;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

import java.util.List;

public class GuideActivity extends Activity {
	private static final boolean DBG = true;
	private static final String TAG = GuideActivity.class.getSimpleName();

	private Button mBStep1;
	private Button mBStep2;
	private Button mBStep3;
	private Button mBStep4;
	private InputMethodManager mIMM;

	private BroadcastReceiver mBR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		HttpPostUtils_setting.startCounts(this, null);

		mBStep1 = (Button) findViewById(R.id.bGuideStep1);
		mBStep2 = (Button) findViewById(R.id.bGuideStep2);
		mBStep3 = (Button) findViewById(R.id.bGuideStep3);
		mBStep4 = (Button) findViewById(R.id.bGuideStep4);
		mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Registered here and unregistered in onDestroy, so the listener lives exactly as long as
		// the activity; the step 1 button is not refreshed by it and waits for onResume.
		IntentFilter IMEFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
		mBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LOG.d(DBG, TAG, "onReceive");
				// Unlike onResume, this enables step 2 whenever the input method is not the
				// default, without checking that it is enabled.
				if (isDefault17VeeIME()) {
					mBStep2.setEnabled(false);
					mBStep2.setText(R.string.guide_step2_btn_disable);
				} else {
					mBStep2.setEnabled(true);
					mBStep2.setText(R.string.guide_step2_btn_enable);
				}
			}
		};
		registerReceiver(mBR, IMEFilter);

		mBStep1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
				// Opens the system input method settings so the user can tick this keyboard; the
				// step 1 button reflects the result when the activity resumes.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				Toast.makeText(GuideActivity.this, R.string.guide_step1_toast, Toast.LENGTH_LONG).show();
			}
		});

		mBStep2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIMM.showInputMethodPicker();
				Toast.makeText(GuideActivity.this, R.string.guide_step2_toast, Toast.LENGTH_LONG).show();
			}
		});

		mBStep3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toSettingsActivity();
			}
		});

		mBStep4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The receiver is already registered, and finish still leads to onDestroy, which
		// unregisters it.
		if (isDefault17VeeIME()) {
			toSettingsActivity();
			finish();
		}
	}

	@Override
	protected void onResume() {
		LOG.d(DBG, TAG, "onResume");
		super.onResume();
		if (isEnable17VeeIME()) {
			mBStep1.setEnabled(false);
			mBStep1.setText(R.string.guide_step1_btn_disable);
		} else {
			mBStep1.setEnabled(true);
			mBStep1.setText(R.string.guide_step1_btn_enable);
		}

		// Step 2 is enabled only when the keyboard is enabled but not yet the default: enabled and
		// not default gives an enabled button, not enabled gives a disabled one, and default gives
		// the disabled text.
		if (isDefault17VeeIME()) {
			mBStep2.setEnabled(false);
			mBStep2.setText(R.string.guide_step2_btn_disable);
		} else {
			if (isEnable17VeeIME()) {
				mBStep2.setEnabled(true);
			} else {
				mBStep2.setEnabled(false);
			}
			mBStep2.setText(R.string.guide_step2_btn_enable);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBR);
	}

	/**
	 * DEFAULT_INPUT_METHOD holds the id of the current default input method; a substring match on
	 * the package name decides whether it belongs to this app.
	 */
	private boolean isDefault17VeeIME() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		return id.contains("com.privaria.project.ime_zn");
	}

	/**
	 * Scans the enabled input methods and stops at the first id containing the package name,
	 * returning false for an empty list.
	 */
	public boolean isEnable17VeeIME() {
		List<InputMethodInfo> list = mIMM.getEnabledInputMethodList();
		for (InputMethodInfo imi : list) {
			if (imi.getId().contains("com.privaria.project.ime_zn")) {
				return true;
			}
		}
		return false;
	}

	private void toSettingsActivity() {
		Intent i = new Intent(GuideActivity.this, SettingsActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
}
