package com.privaria.project.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class ImageUtils  {
	/**
	 * bitmap to drawable
	 * 
	 * @param res
	 *            bitmap
	 * @param context
	 *            上下文
	 * @return drawable，bitmap为null时返回null
	 */
	public static Drawable BitmapToDrawable(Bitmap res, Context context) {
		if (res == null) {
			return null;
		}
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		BitmapDrawable bitmapDrawable = new BitmapDrawable(res);
		// Setting the target density makes the drawable scale its size to the screen's dpi rather
		// than a default density.
		bitmapDrawable.setTargetDensity(dm.densityDpi);
		return bitmapDrawable;
	}
}
