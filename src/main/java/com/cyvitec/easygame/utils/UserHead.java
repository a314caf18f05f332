package com.cyvitec.easygame.utils;

/**
 * The users' head pictures: head number 1 to 6 is drawable easygame_head_<n>; any other number
 * shows the first.
 */
public class UserHead {

	public int getUserHeadsById(int id) {
		// 0, 7 or a negative id all give easygame_head_1.
		return MyApplication.getNewId("drawable", "easygame_head_" + (id >= 1 && id <= 6 ? id : 1));
	}
}
