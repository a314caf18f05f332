/*
 * Lets SimpleCursorAdapter bind each Weave bookmark row, then uses the row's folder flag to show
 * either a folder icon with the URL hidden, or the default favicon with the URL shown.
 */
package com.privaria.project.browser.model.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privaria.project.browser.providers.WeaveColumns;
import com.privaria.project.browser.utils.ApplicationUtils;

public class WeaveBookmarksCursorAdapter extends SimpleCursorAdapter {

	private Context mContext;

	public WeaveBookmarksCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// CursorAdapter.getView has moved the cursor to this position, so the column read below
		// belongs to this row.
		View row = super.getView(position, convertView, parent);

		Cursor c = getCursor();

		// Folder rows hide the URL and show a folder icon
		int isFolder = c.getInt(c.getColumnIndex(WeaveColumns.WEAVE_BOOKMARKS_FOLDER));
		// Any value above 0 marks a folder; 0 or a negative value marks a bookmark.
		boolean bIsFolder = (isFolder > 0);

		ImageView thumbnail = (ImageView) row.findViewById(ApplicationUtils.getResId("id", "browser_BookmarkRow_Thumbnail", mContext.getPackageName()));

		TextView url = (TextView) row.findViewById(ApplicationUtils.getResId("id", "browser_BookmarkRow_Url", mContext.getPackageName()));

		// Each branch sets both the URL visibility and the icon, so a recycled row never keeps the
		// state of the row it showed before.
		if (bIsFolder) {
			url.setVisibility(View.GONE);
			thumbnail.setImageResource(ApplicationUtils.getResId("drawable", "browser_folder_icon", mContext.getPackageName()));
		} else {
			url.setVisibility(View.VISIBLE);
			thumbnail.setImageResource(ApplicationUtils.getResId("drawable", "browser_fav_icn_default", mContext.getPackageName()));
		}

		return row;
	}
}
