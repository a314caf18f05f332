/*
 * Keeps the three views of one link row, so PageAdapter looks them up only once per inflated row.
 */
package com.privaria.project.browser.model.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PageHolder {
	RelativeLayout back;
	TextView tilte;
	ImageView icon;
	
	final PageAdapter adapter;
	PageHolder(PageAdapter adapter) {
		this.adapter = adapter;
	}
}
