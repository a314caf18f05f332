package com.privaria.project.browser.providers;

/** Column names of the weave bookmarks table. */
public class WeaveColumns {
	public static final String WEAVE_BOOKMARKS_FOLDER = "weave_bookmarks_folder";
}
