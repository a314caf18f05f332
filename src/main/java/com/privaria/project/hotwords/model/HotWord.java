package com.privaria.project.hotwords.model;

/**
 * One hot word of the feed: its title (goods_name), short text (goods_brief), image URL
 * (goods_img) and the page it opens (keywords).
 */
public class HotWord {
	public String title;
	public String brief;
	public String imgURL;
	/**
	 * Opened in the browser when the row is tapped.
	 */
	public String detailURL;
}
