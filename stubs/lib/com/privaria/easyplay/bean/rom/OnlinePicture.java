package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's picture bean (an outside library no registry
 * serves): one screenshot address of a game. Only the members the app calls.
 */
public class OnlinePicture {
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
