/*
 * Builds a row of count dot images for a page indicator, with the dot at index position using the
 * white drawable and the rest the black one. A null context returns null, count 0 gives an empty
 * layout, and a position outside 0 to count - 1 leaves every dot black.
 */
package com.privaria.project.browser.games;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privaria.project.browser.utils.ApplicationUtils;

public class InitFocusBallUtil {
	public static LinearLayout initFocusBall(Context context, int count,
			int position) {
		if (context == null) {
			return null;
		}

		LinearLayout linearLayout = new LinearLayout(context);
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			// Each dot's view id is its index, for example 0, 1 and 2 for count 3.
			imageView.setId(i);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(10, 15, 10, 5);
			if (i == position) {
				imageView.setImageResource(ApplicationUtils.getResId(
						"drawable", "browser_whitepoint_new",
						context.getPackageName()));
			} else {
				imageView.setImageResource(ApplicationUtils.getResId(
						"drawable", "browser_blackpoint_new",
						context.getPackageName()));
			}
			linearLayout.addView(imageView);
		}
		return linearLayout;
	}
}
