/*
 * Binds small in-memory cursors through the URL-suggestion adapter and the bookmark adapter, and
 * checks which icon each row gets from its kind column. Each adapter gets a layout, the cursor's
 * column names and the ids of the views those columns fill. getView with a null convertView
 * inflates a fresh row for each position. Icons are compared by the drawable resource id
 * Robolectric records.
 */
package com.privaria.project.browser.model.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privaria.project.browser.providers.WeaveColumns;
import com.privaria.project.ime_zn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two cursor adapters bind a cursor handed to them: the row's icon follows its kind. */
@RunWith(RobolectricTestRunner.class)
public class CursorAdaptersTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Compares icons by the resource id recorded on the drawable, because drawables have no
	 * equality of their own.
	 */
	private static int icon(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void suggestionsShowTheirKindAndBookmarkFoldersHideTheirUrl() {
		// The type column holds strings: "1" must give the history icon and "3" the weave icon, as
		// the first two asserts trace.
		MatrixCursor suggestions = new MatrixCursor(new String[] { "_id", "URL_SUGGESTION_TITLE", "URL_SUGGESTION_TYPE" });
		suggestions.addRow(new Object[] { 1, "新闻", "1" });
		suggestions.addRow(new Object[] { 2, "地图", "3" });
		UrlSuggestionCursorAdapter urls = new UrlSuggestionCursorAdapter(ctx, R.layout.browser_url_autocomplete_line,
				suggestions, new String[] { "URL_SUGGESTION_TITLE" }, new int[] { android.R.id.text1 });
		FrameLayout parent = new FrameLayout(ctx);
		assertEquals(R.drawable.browser_ic_tab_history_unselected, icon(urls.getView(0, null, parent), R.id.browser_AutocompleteImageView));
		assertEquals(R.drawable.browser_ic_tab_weave_unselected, icon(urls.getView(1, null, parent), R.id.browser_AutocompleteImageView));

		// A folder flag of 1 hides the URL view and shows the folder icon, even with an empty URL;
		// a flag of 0 gives the default favicon.
		MatrixCursor bookmarks = new MatrixCursor(new String[] { "_id", "title", "url", WeaveColumns.WEAVE_BOOKMARKS_FOLDER });
		bookmarks.addRow(new Object[] { 1, "收藏", "", 1 });
		bookmarks.addRow(new Object[] { 2, "新闻", "http://news.example", 0 });
		WeaveBookmarksCursorAdapter marks = new WeaveBookmarksCursorAdapter(ctx, R.layout.browser_weave_bookmark_row,
				bookmarks, new String[] { "title", "url" }, new int[] { android.R.id.text1, R.id.browser_BookmarkRow_Url });
		View folder = marks.getView(0, null, parent);
		assertEquals(View.GONE, folder.findViewById(R.id.browser_BookmarkRow_Url).getVisibility());
		assertEquals(R.drawable.browser_folder_icon, icon(folder, R.id.browser_BookmarkRow_Thumbnail));
		assertEquals(R.drawable.browser_fav_icn_default, icon(marks.getView(1, null, parent), R.id.browser_BookmarkRow_Thumbnail));
	}
}
