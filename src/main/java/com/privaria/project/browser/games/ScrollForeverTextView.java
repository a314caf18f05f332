/*
 * A TextView that always reports itself focused, so a marquee, which TextView runs only while
 * focused, keeps scrolling without real focus.
 */
package com.privaria.project.browser.games;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollForeverTextView(Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		// 一定要返回true 
		return true;
	}
}
