/*
 * Lets the user choose the browser homepage from a spinner with three choices, start page, blank
 * page or custom, with an edit field that shows the resulting address.
 * setSpinnerValueFromPreferences maps the stored "GeneralHomePage" string back to a spinner
 * position and field state. onSpinnerItemSelected fills and locks the field, or unlocks it, for
 * each position. onOk saves whatever the field holds under the same key.
 */
package com.privaria.project.browser.ui.activities.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.privaria.project.browser.utils.ApplicationUtils;

public class HomepagePreferenceActivity extends
		BaseSpinnerCustomPreferenceActivity {
    

	@Override
	protected int getSpinnerPromptId() {
	    // Resources are looked up by name against the running package rather than through compiled
	    // ids.
	    return ApplicationUtils.getResId("string", "browser_HomepagePreferenceActivity_Prompt", getPackageName());
	}

	@Override
	protected int getSpinnerValuesArrayId() {
		return ApplicationUtils.getResId("array", "browser_HomepageValues", getPackageName());
	}

	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onOk() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( this ) ;
		SharedPreferences.Editor ed = settings.edit();
		// The field text is stored as is, so the fixed choices save their about: value and the
		// custom choice saves whatever was typed.
		ed.putString( "GeneralHomePage", mCustomEditText.getText().toString() ) ;
		ed.commit();
	}

	@Override
	protected void onSpinnerItemSelected(int position) {
		switch( position ){
			case 0: //start page
				mCustomEditText.setEnabled(false);
				mCustomEditText.setText("about:start");
				break;
			case 1: //blank page
				mCustomEditText.setEnabled(false);
				mCustomEditText.setText("about:blank");
				break;
			case 2: //custom
				mCustomEditText.setEnabled(true);
				// Clears the field only when it still holds a fixed value, so switching to custom
				// starts empty but keeps an address already typed.
				if ((mCustomEditText.getText().toString().equals("about:start")) ||
						(mCustomEditText.getText().toString().equals("about:blank")))  {
					mCustomEditText.setText(null);	
				}
				break;
			// Any other position falls back to the start page, the same as position 0.
			default:
				mCustomEditText.setEnabled(false);
				mCustomEditText.setText("about:start");
				break;
		}
	}

	@Override
	protected void setSpinnerValueFromPreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( this ) ;
		// With the default "about:start", a fresh install shows position 0 with the field locked.
		String homepage = settings.getString( "GeneralHomePage", "about:start" ) ;
		
		if (homepage.equals("about:start")) {
			mSpinner.setSelection(0);
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:start");
		} else if (homepage.equals("about:blank")) {
			mSpinner.setSelection(1);
			mCustomEditText.setEnabled(false);
			mCustomEditText.setText("about:blank");
		} else {
			mSpinner.setSelection(2);
			mCustomEditText.setEnabled(true);
			mCustomEditText.setText(homepage);
		}
	}


}
