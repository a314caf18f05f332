/*
 * Holds fixed content provider authorities and table names, and initBrower copies them into the
 * static fields of the browser utils Common.
 */
package com.privaria.project.browser.ime.util;

public class Common {
    public static final String BOOKMARK_AUTHORITY = "com.privaria.project.browser.ime_zn.providers.bookmarkscontentprovider";
    public static final String BOOKMARKS_TABLE = "bookmarks";
    public static final String WEAVE_AUTHORITY = "com.privaria.project.browser.ime_zn.providers.weavecontentprovider";
    public static final String WEAVE_BOOKMARKS_TABLE = "WEAVE_BOOKMARKS";
    
    /**
     * Overwrites all four shared static fields on every call, so the caller that runs last decides
     * which values other code reads.
     */
    public void initBrower(){
        com.privaria.project.browser.utils.Common.BOOKMARK_AUTHORITY = BOOKMARK_AUTHORITY;
        com.privaria.project.browser.utils.Common.BOOKMARKS_TABLE = BOOKMARKS_TABLE;
        com.privaria.project.browser.utils.Common.WEAVE_AUTHORITY = WEAVE_AUTHORITY;
        com.privaria.project.browser.utils.Common.WEAVE_BOOKMARKS_TABLE = WEAVE_BOOKMARKS_TABLE;
    }
}
