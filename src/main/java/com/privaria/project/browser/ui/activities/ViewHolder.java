/*
 * Caches one website row's icon, add-button and title views so WebsiteAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.privaria.project.browser.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	final WebsiteActivity activity;

	public ImageView img;
	public ImageView butadd;
	public TextView name;

	public ViewHolder(WebsiteActivity websiteActivity) {
		activity = websiteActivity;
	}
}
