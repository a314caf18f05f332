package com.cyvitec.easygame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.easygame.utils.MyApplication;

/**
 * The store screens' title bar (layout easygame_header_view): a back button and the title given
 * as android:text. A click on the back button is reported as option OPTION_BACK.
 */
public class HeaderView extends LinearLayout {
	public static final int OPTION_BACK = 0;

	public interface OnHeaderClickListener {
		void OnHeaderClick(View v, int option);
	}

	private OnHeaderClickListener listener;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this view, so the ids below are found in it.
		LayoutInflater.from(context).inflate(MyApplication.getNewId("layout", "easygame_header_view"), this);
		// Only a resource reference such as @string/x is read; a literal android:text gives 0 and
		// leaves the layout's title.
		int title = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
		if (title != 0) {
			((TextView) findViewById(MyApplication.getNewId("id", "easygame_header_title"))).setText(title);
		}
		findViewById(MyApplication.getNewId("id", "easygame_header_back")).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a listener is set do nothing.
				if (listener != null) {
					listener.OnHeaderClick(v, OPTION_BACK);
				}
			}
		});
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		this.listener = listener;
	}
}
