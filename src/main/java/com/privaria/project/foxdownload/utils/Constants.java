/*
 * Integer type codes for which game list is wanted: famous games, famous companies, recommended
 * games or top-ranked games.
 */
package com.privaria.project.foxdownload.utils;

public class Constants {

	/**
	 * 主页获取明星游戏
	 */
	public static final int TYPE_FAMOUS_GAME = 39;
	/**
	 * 明星厂商
	 */
	public static final int TYPE_FAMOUS_COMPANY = 40;
	/**
	 * 推荐游戏
	 */
	public static final int TYPE_RECOMMEND = 41;
	/**
	 * 排行游戏
	 */

	public static final int TYPE_TOP = 42;

	
}
