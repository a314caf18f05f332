package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's famous-game bean (an outside library no registry
 * serves): one game of a famous-game section (online, paid, PC). Only the members the app calls.
 */
public class FamousGame {
	private Application application;

	public Application getApplication() {
		return application;
	}
}
