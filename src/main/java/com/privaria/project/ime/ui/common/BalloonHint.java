package com.privaria.project.ime.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup over a soft keyboard that shows the label of the pressed key. measureSpecMode
 * (View.MeasureSpec.AT_MOST or EXACTLY) tells whether the balloon wraps the label or takes the
 * key's size.
 */
public class BalloonHint extends PopupWindow {
	private View mParent;
	private int mMeasureSpecMode;
	private TextView mText;

	public BalloonHint(Context context, View parent, int measureSpecMode) {
		super(context);
		mParent = parent;
		mMeasureSpecMode = measureSpecMode;
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		mText.setTextColor(Color.BLACK);
		mText.setBackgroundColor(Color.LTGRAY);
		setContentView(mText);
		// Not touchable, so touches go through to the keyboard below and the press goes on.
		setTouchable(false);
	}

	/** Shows label with its top-left at (x, y) of the parent; the size is the key's (w, h). */
	public void show(String label, int x, int y, int w, int h) {
		mText.setText(label);
		if (mMeasureSpecMode == View.MeasureSpec.EXACTLY) {
			setWidth(w);
			setHeight(h);
		} else {
			// In wrap mode the balloon may grow to twice the key width, but it is never narrower
			// than the key. Example: key 60, label 90 gives 90; label 40 gives 60.
			mText.measure(View.MeasureSpec.makeMeasureSpec(w * 2, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
			setWidth(Math.max(w, mText.getMeasuredWidth()));
			setHeight(h);
		}
		if (isShowing()) {
			update(x, y, getWidth(), getHeight());
		} else if (mParent.getWindowToken() != null) {
			showAtLocation(mParent, Gravity.LEFT | Gravity.TOP, x, y);
		}
	}
}
