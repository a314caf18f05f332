package com.privaria.project.browser.ui.activities.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;

/**
 * A preference screen of a spinner of fixed choices and a text field for a custom value: the
 * subclass gives the prompt and the choices, fills both from its preference, reacts to a choice and
 * saves on OK; cancel leaves without saving.
 */
public abstract class BaseSpinnerCustomPreferenceActivity extends BaseActivity {

	protected Spinner mSpinner;
	protected EditText mCustomEditText;

	protected abstract int getSpinnerPromptId();

	protected abstract int getSpinnerValuesArrayId();

	protected abstract void onOk();

	protected abstract void onSpinnerItemSelected(int position);

	protected abstract void setSpinnerValueFromPreferences();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getPackageName();
		setContentView(ApplicationUtils.getResId("layout", "browser_base_spinner_custom_preference_activity", packageName));

		mSpinner = (Spinner) findViewById(ApplicationUtils.getResId("id", "browser_BaseSpinnerCustomPreferenceSpinner", packageName));
		mCustomEditText = (EditText) findViewById(ApplicationUtils.getResId("id", "browser_BaseSpinnerCustomPreferenceEditText", packageName));
		mSpinner.setPromptId(getSpinnerPromptId());
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, getSpinnerValuesArrayId(),
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		setSpinnerValueFromPreferences();
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				onSpinnerItemSelected(position);
			}

			public void onNothingSelected(AdapterView parent) {
			}
		});

		findViewById(ApplicationUtils.getResId("id", "browser_btn_ok", packageName)).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						onOk();
						finish();
					}
				});
		findViewById(ApplicationUtils.getResId("id", "browser_btn_cancel", packageName)).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
	}
}
