/*
 * Lets SimpleCursorAdapter bind the mapped columns to each suggestion row, then sets the row's
 * icon from the URL_SUGGESTION_TYPE column of the same cursor row.
 */
package com.privaria.project.browser.model.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.privaria.project.browser.utils.ApplicationUtils;

public class UrlSuggestionCursorAdapter extends SimpleCursorAdapter {

	private Context mContext;

	public UrlSuggestionCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CursorAdapter.getView moves the cursor to this position, so getCursor() below reads this
		// row's values.
		View row = super.getView(position, convertView, parent);
		ImageView imageView = (ImageView) row.findViewById(ApplicationUtils.getResId("id", "browser_AutocompleteImageView", mContext.getPackageName()));

		// Suggestion type: 1 history, 2 bookmarks, 3 weave; anything else keeps the default icon
		int type = 0;
		try {
			// A missing column or a non-numeric value throws, is caught, and leaves type at 0.
			type = Integer.parseInt(getCursor().getString(getCursor().getColumnIndex("URL_SUGGESTION_TYPE")));
		} catch (Exception e) {
		}
		switch (type) {
		case 1:
			imageView.setImageResource(ApplicationUtils.getResId("drawable", "browser_ic_tab_history_unselected", mContext.getPackageName()));
			break;
		case 2:
			imageView.setImageResource(ApplicationUtils.getResId("drawable", "browser_ic_tab_bookmarks_unselected", mContext.getPackageName()));
			break;
		case 3:
			imageView.setImageResource(ApplicationUtils.getResId("drawable", "browser_ic_tab_weave_unselected", mContext.getPackageName()));
			break;
		}

		return row;
	}
}
