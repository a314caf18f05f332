/*
 * Builds a horizontal row of dot images for a paged view, one per page, with the current page
 * shown in a different drawable.
 */
package com.privaria.project.foxdownload.games;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privaria.project.ime_zn.R;

public class InitFocusBallUtil {

	/**
	 * builds a row of page indicator dots, highlighting the current page.
	 * 
	 * @return the indicator row, or null if context is null
	 */
	public static LinearLayout initFocusBall(Context context, int totalPage,
			int nowPage) {
			LinearLayout linear =  null;
		if(context!=null){
			 linear = new LinearLayout(context);
			// With totalPage 3 and nowPage 1, index 1 gets the white point and indexes 0 and 2 get
			// the black point. A totalPage of 0 gives an empty row, and a nowPage outside 0 to
			// totalPage - 1 highlights no dot.
			for (int i = 0; i < totalPage; i++) {
				ImageView imView = new ImageView(context);
				imView.setId( i);
				imView.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imView.setLayoutParams(layoutParams);
				imView.setPadding(10, 15, 10, 5);
				if (i == nowPage) { 
					imView.setImageResource(R.drawable.browser_whitepoint_new);
				} else {
					imView.setImageResource(R.drawable.browser_blackpoint_new);
				}
				linear.addView(imView);
			}
		}
		return linear;
	}

}
