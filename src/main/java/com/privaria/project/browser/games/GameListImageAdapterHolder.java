/*
 * Holds the views of one game grid cell so getView can reuse them from a recycled view's tag.
 */
package com.privaria.project.browser.games;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GameListImageAdapterHolder {
	final GameListImageAdapter adapter;

	GameListImageAdapterHolder(GameListImageAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView process,name;
	ImageView image;
	RelativeLayout back;
}
