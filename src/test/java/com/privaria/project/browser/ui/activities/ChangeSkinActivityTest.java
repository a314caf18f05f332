/*
 * Runs the browser against the stub server, opens the skin screen from the browser menu and checks
 * the whole round trip of choosing a skin. The skin screen is started for a result, so the test
 * builds it from the started intent. Later the test hands the result back to the browser by hand
 * with receiveResult. Only then does the browser redraw its home tile grid and its game grid. The
 * choice is read back from default SharedPreferences, and a second visit checks that picking the
 * skin already in use returns RESULT_CANCELED.
 */
package com.privaria.project.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.privaria.project.ime_zn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Skins: the browser menu's skin grid; the home tiles and the game grid follow the skin chosen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSkinActivityTest {

	/**
	 * populateItems makes the adapter's rows real children; without it getChildAt returns null.
	 */
	private static GridView grid(Activity activity, int id) {
		GridView grid = (GridView) activity.findViewById(id);
		shadowOf(grid).populateItems();
		return grid;
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Menu item 2 opens the skins; the intent is taken from the started-for-result queue, so the
	 * screen runs as the browser launched it.
	 */
	private static ChangeSkinActivity skins(MainActivity browser) {
		shadowOf(browser).clickMenuItem(2);
		return Robolectric.buildActivity(ChangeSkinActivity.class, shadowOf(browser).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	@Test
	public void choosingASkinStoresItAndTheHomeDrawsWithIt() throws Exception {
		StubServer.start(); // the browser counts its start and checks for updates
		MainActivity browser = MainActivityTest.open(new Intent());
		ChangeSkinActivity skins = skins(browser);
		GridView grid = grid(skins, R.id.browser_colorGrid);
		assertEquals(9, grid.getCount());
		assertEquals("翠竹", ((TextView) grid.getChildAt(1).findViewById(R.id.browser_SkinName)).getText().toString());
		assertEquals(R.drawable.browser_skin_preview_bamboo, background(grid.getChildAt(1).findViewById(R.id.browser_SkinPreview)));
		// Before any choice, only position 0 carries the in-use marker.
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.browser_SkinUse).getVisibility());
		assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.browser_SkinUse).getVisibility());

		// Picking the second skin finishes the screen with RESULT_OK and stores its name and its
		// type in default preferences.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(skins.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(skins);
		assertEquals("bamboo", prefs.getString("SkinName", null));
		assertEquals("internal", prefs.getString("SkinType", null));
		// Robolectric does not route the result back on its own, so it is delivered here; the tile
		// backgrounds below change only after it arrives.
		shadowOf(browser).receiveResult(new Intent(browser, ChangeSkinActivity.class), Activity.RESULT_OK, null);
		assertEquals(R.drawable.browser_bg_cubes_bamboo, background(grid(browser, R.id.browser_myGrid).getChildAt(0)));
		assertEquals(R.drawable.browser_bg_cubes_bamboo,
				background(grid(browser, R.id.browser_gridView1).getChildAt(0).findViewById(R.id.browser_rlBack2)));

		// Reopening shows position 1 as in use, and picking it again reports RESULT_CANCELED.
		skins = skins(browser);
		grid = grid(skins, R.id.browser_colorGrid);
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.browser_SkinUse).getVisibility());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(skins).getResultCode());
	}
}
