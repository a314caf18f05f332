package com.privaria.project.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The window switcher's row of window pictures, one centred at a time. */
public class CoverFlow extends Gallery {
	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
