package com.privaria.project.easygame.beans;

/**
 * An operating slot of the game store whose games a list shows; its type sets the range of the
 * download ids those games get (type * 2000 on).
 */
public class Advertisement {

	/**
	 * Download ids start at type * 2000. For example, type 3 starts at 6000.
	 */
	private int type;

	public int getType() {
		return type;
	}
}
