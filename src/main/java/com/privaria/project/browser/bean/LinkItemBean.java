package com.privaria.project.browser.bean;

/**
 * One home-page link: id, title, icon name (drawable browser_bg_<img>), URL and, in the add-sites
 * list, its category.
 */
public class LinkItemBean {
	/**
	 * Every field starts null, and no setter checks its value.
	 */
	private String id;
	private String title;
	private String imageFileName;
	private String url;
	private String category;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
