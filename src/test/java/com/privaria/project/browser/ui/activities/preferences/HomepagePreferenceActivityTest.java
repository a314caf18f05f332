/*
 * Opens the home-page screen from the running browser's menu. It checks that a custom address
 * chosen there is stored and used by the home button, and that cancel leaves the stored value
 * alone. The screen pairs a three-item spinner with a text field. The spinner's position decides
 * what the field shows and whether it can be edited, and OK writes the field to GeneralHomePage in
 * default preferences.
 */
package com.privaria.project.browser.ui.activities.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.ui.activities.MainActivityTest;
import com.privaria.project.ime_zn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Home page: the browser menu's home-page screen and the browser's home button. */
@RunWith(RobolectricTestRunner.class)
public class HomepagePreferenceActivityTest {

	private static HomepagePreferenceActivity open(MainActivity browser) {
		// Menu item 3 opens this screen.
		return MainActivityTest.fromMenu(browser, 3, HomepagePreferenceActivity.class);
	}

	private static void choose(HomepagePreferenceActivity screen, int position) {
		((Spinner) screen.findViewById(R.id.browser_BaseSpinnerCustomPreferenceSpinner)).setSelection(position);
		// Idling lets the selection's handling, which fills and enables the field, run before the
		// asserts read it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customHomePageIsStoredAndTheHomeButtonOpensItCancelKeepsIt() throws Exception {
		StubServer.start(); // the browser counts its start and checks for updates
		MainActivity browser = MainActivityTest.open(new Intent());
		HomepagePreferenceActivity screen = open(browser);
		Spinner spinner = (Spinner) screen.findViewById(R.id.browser_BaseSpinnerCustomPreferenceSpinner);
		EditText field = (EditText) screen.findViewById(R.id.browser_BaseSpinnerCustomPreferenceEditText);
		assertEquals(3, spinner.getCount());
		assertEquals("自定义", spinner.getItemAtPosition(2).toString());
		// By default position 0 is selected and the field is disabled, showing about:start.
		assertEquals(0, spinner.getSelectedItemPosition());
		assertFalse(field.isEnabled());
		assertEquals("about:start", field.getText().toString());

		// Position 2 is the custom entry; choosing it enables and clears the field.
		choose(screen, 2);
		assertTrue(field.isEnabled());
		assertEquals("", field.getText().toString());
		field.setText("news.example");
		screen.findViewById(R.id.browser_btn_ok).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("news.example", PreferenceManager.getDefaultSharedPreferences(browser).getString("GeneralHomePage", null));
		browser.findViewById(R.id.browser_home_button).performClick();
		assertEquals("http://news.example", MainActivityTest.loaded(browser));

		screen = open(browser);
		// Reopened, the spinner shows the custom entry again. Position 1 shows about:blank, and
		// cancel keeps the stored address.
		assertEquals(2, ((Spinner) screen.findViewById(R.id.browser_BaseSpinnerCustomPreferenceSpinner)).getSelectedItemPosition());
		choose(screen, 1);
		assertEquals("about:blank", ((EditText) screen.findViewById(R.id.browser_BaseSpinnerCustomPreferenceEditText)).getText().toString());
		screen.findViewById(R.id.browser_btn_cancel).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("news.example", PreferenceManager.getDefaultSharedPreferences(browser).getString("GeneralHomePage", null));
	}
}
