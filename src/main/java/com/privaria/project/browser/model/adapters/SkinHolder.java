/*
 * Caches the preview, in-use marker and name views of one skin row for SkinAdapter.
 */
package com.privaria.project.browser.model.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class SkinHolder {
	ImageView preview;
	ImageView use;
	TextView name;
	
	final SkinAdapter adapter;
	SkinHolder(SkinAdapter adapter) {
		this.adapter = adapter;
	}
}
