package com.cyvitec.easygame.pay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * A button that drops down a list of choices: the layout given, inflated on the first click and
 * handed to the ViewCreatedListener (which hooks up the choices), shown under the button.
 */
public class SpinnerButton extends Button implements View.OnClickListener {

	public interface ViewCreatedListener {
		void onViewCreated(View v);
	}

	private int resId;
	private ViewCreatedListener listener;
	private PopupWindow popup;

	public SpinnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setResIdAndViewCreatedListener(int resId, ViewCreatedListener listener) {
		this.resId = resId;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The popup is built once, so resId and the listener must be set before the first click;
		// later changes are not picked up.
		if (popup == null) {
			View choices = LayoutInflater.from(getContext()).inflate(resId, null);
			listener.onViewCreated(choices);
			// Width is the button's at the first click; true makes the popup focusable.
			popup = new PopupWindow(choices, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popup.showAsDropDown(this);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
