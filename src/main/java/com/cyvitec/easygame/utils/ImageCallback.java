package com.cyvitec.easygame.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Told on the main thread when ImageLoader has fetched an image. */
public interface ImageCallback {
	/**
	 * Never called when the fetch or decode fails, so no null drawable arrives.
	 */
	void iamgeLoaded(ImageView imageView, Drawable imageDrawable, String imageUrl);
}
