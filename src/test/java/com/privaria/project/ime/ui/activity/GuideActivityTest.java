/*
 * Tests the setup guide against faked input-method state. setUp makes another input method the
 * default, and enableThisIme sets the list that the InputMethodManager shadow reports as enabled.
 * Step buttons are checked for their enabled state and text after pause and resume, so the screen
 * must read the state again on resume. Opening the guide also posts a start count to the stub
 * server.
 */
package com.privaria.project.ime.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.privaria.project.ime_zn.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The device's default input method is another one until the user picks this IME.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				"com.example.other/.OtherIME");
	}

	private void enableThisIme(boolean enabled) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The package and class name match the package/class string later written as the default
		// input method.
		shadowOf(imm).setEnabledInputMethodInfoList(enabled
				? Collections.singletonList(new InputMethodInfo("com.privaria.project.ime_zn",
						"com.privaria.project.ime.IME", "IME", null))
				: Collections.<InputMethodInfo>emptyList());
	}

	@Test
	public void stepsStartTheirScreensAndPostTheStartCount() throws Exception {
		StubServer server = StubServer.start();
		server.clear();
		enableThisIme(false);
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();

		// await waits up to 5000 ms for the request.
		assertNotNull("the start count reaches the statistics server", server.await("/startcount.php", 5000));
		assertEquals("130014", server.received("/startcount.php").get(0).params.get("gameid"));

		activity.findViewById(R.id.bGuideStep1).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		activity.findViewById(R.id.bGuideStep3).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

		activity.findViewById(R.id.bGuideStep4).performClick();
		// Step 4 closes the guide.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickerStepFollowsTheImeEnabledState() {
		enableThisIme(false);
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
		Button step1 = controller.get().findViewById(R.id.bGuideStep1);
		Button step2 = controller.get().findViewById(R.id.bGuideStep2);
		assertTrue(step1.isEnabled());
		assertFalse("no picking before the IME is enabled", step2.isEnabled());

		enableThisIme(true);
		controller.pause().resume();
		assertFalse(step1.isEnabled());
		assertEquals(context.getString(R.string.guide_step1_btn_disable), step1.getText().toString());
		assertTrue(step2.isEnabled());

		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				"com.privaria.project.ime_zn/com.privaria.project.ime.IME");
		controller.pause().resume();
		assertFalse("already the default", step2.isEnabled());
		assertEquals(context.getString(R.string.guide_step2_btn_disable), step2.getText().toString());
	}

	@Test
	public void guideOpensSettingsAndClosesWhenAlreadyTheDefault() {
		// This IME is already the default when the guide opens, so it starts settings and finishes
		// at once.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				"com.privaria.project.ime_zn/com.privaria.project.ime.IME");
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
