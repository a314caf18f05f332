/*
 * A Gallery whose fling moves one item, as a single left or right D-pad key press, instead of
 * scrolling by velocity.
 */
package com.privaria.project.easygame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryExt extends Gallery {

	public GalleryExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2){
		return e2.getX() > e1.getX();
	}

	private  boolean isScrollingRight(MotionEvent e1, MotionEvent e2){
		return e2.getX() < e1.getX();
	}

	/**
	 * Only the x positions of the start and end events matter: ending right of the start sends
	 * DPAD_LEFT, ending left sends DPAD_RIGHT, and equal x returns false, so the fling is reported
	 * as unhandled.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		boolean result = true;

		if (isScrollingLeft(e1, e2)){
			Log.e("shen", "KEYCODE_DPAD_LEFT");
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else if (isScrollingRight(e1, e2)){
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			Log.e("shen", "KEYCODE_DPAD_RIGHT");
		} else {
			Log.e("shen", "no dispatch");
			result = false;
		}

		return result;
	}
}
