/*
 * Shows a grid of skins parsed from the bundled skinlist.xml asset and stores the tapped skin's
 * folder and type in default shared preferences under SkinName and SkinType. It then finishes,
 * returning RESULT_OK when the stored folder changed (the missing value reads as "default") and
 * RESULT_CANCELED otherwise.
 */
package com.privaria.project.browser.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.privaria.project.browser.model.adapters.SkinAdapter;
import com.privaria.project.browser.model.adapters.SkinItem;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.xml.SkinXmlUtil;

import java.io.IOException;
import java.util.ArrayList;

public class ChangeSkinActivity extends BaseActivity {
	private GridView colorGrid;
	ArrayList mySkinList;
	private SkinAdapter mySkinAdapterNew;
	private String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		packageName = getPackageName();

		// Must run before setContentView, since Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Layout and view ids are looked up by name within this package instead of through
		// generated constants.
		setContentView(ApplicationUtils.getResId("layout",
				"browser_change_skin", packageName));

		colorGrid = (GridView) findViewById(ApplicationUtils.getResId("id",
				"browser_colorGrid", packageName));

		try {
			mySkinList = SkinXmlUtil.parseXml(getAssets()
					.open("skinlist.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		mySkinAdapterNew = new SkinAdapter(this, mySkinList);
		// A transparent selector hides the grid's default tap highlight.
		colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		colorGrid.setAdapter(mySkinAdapterNew);
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {

				// Read before the editor writes, so the comparison below sees the previous skin.
				String oldSkin = PreferenceManager.getDefaultSharedPreferences(
						ChangeSkinActivity.this).getString(
						"SkinName", "default");

				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(ChangeSkinActivity.this);
				SharedPreferences.Editor editor = sp.edit();
				// The adapter was built on this same list, so the grid position indexes the tapped
				// item directly.
				editor.putString("SkinName",
						((SkinItem) (mySkinList.get(position))).getFolder());
				editor.putString("SkinType",
						((SkinItem) (mySkinList.get(position))).getType());
				// commit writes synchronously, so the new skin is stored before the result is set.
				editor.commit();

				Intent intent = getIntent();

				// Report a change only when a different skin was picked
				if (!oldSkin.equals(((SkinItem) mySkinList.get(position))
						.getFolder())) {

					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {

					setResult(Activity.RESULT_CANCELED, intent);
					finish();
				}
			}
		});
	}
}
