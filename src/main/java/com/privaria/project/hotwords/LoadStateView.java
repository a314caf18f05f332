package com.privaria.project.hotwords;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privaria.project.ime_zn.R;

/**
 * The loading state above the hot-word list: a spinner with a loading text while a fetch runs,
 * and an empty notice that reloads when tapped. Hidden otherwise.
 */
public class LoadStateView extends LinearLayout {
	private final ProgressBar progress;
	private final TextView text;

	public LoadStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		text = new TextView(context);
		addView(progress);
		addView(text);
		// Hidden until startLoad or showEmpty is called.
		setVisibility(View.GONE);
	}

	public void setOnReloadClickListener(View.OnClickListener listener) {
		// The listener is set on the text, not the whole view, so it only fires while the text is
		// clickable.
		text.setOnClickListener(listener);
	}

	public void startLoad() {
		progress.setVisibility(View.VISIBLE);
		text.setText(R.string.hotwords_loading);
		// Taps reload only from the empty notice; while loading they do nothing.
		text.setClickable(false);
		setVisibility(View.VISIBLE);
	}

	public void stopLoad() {
		setVisibility(View.GONE);
	}

	public void showEmpty() {
		progress.setVisibility(View.GONE);
		text.setText(R.string.hotwords_empty);
		text.setClickable(true);
		setVisibility(View.VISIBLE);
	}
}
