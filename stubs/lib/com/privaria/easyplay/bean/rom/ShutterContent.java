package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's shutter bean (an outside library no registry
 * serves): one advertisement of the store's home, naming its picture and the game it shows. Only
 * the members the app calls.
 */
public class ShutterContent {
	private String title;
	private String picName;
	private int appId;

	public String getTitle() {
		return title;
	}

	/** The picture's name, under http://media.example/pic1.5/. */
	public String getPicName() {
		return picName;
	}

	public int getAppId() {
		return appId;
	}
}
