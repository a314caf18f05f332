package com.privaria.project.browser.model.adapters;

/**
 * One skin of skinlist.xml: its folder names the skin's art, its type is "internal" (bundled
 * drawables) or else external (files under /sdcard/17VEEBrowser/skins/<folder>).
 */
public class SkinItem {
	private int id;
	private String name;
	private String folder;
	private String type;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
