/*
 * Makes a random account name: "u" followed by 11 characters drawn from lowercase letters and
 * digits, 12 characters in all.
 */
package com.privaria.project.ime.usercenter.utils;

import java.util.Random;

/**
 * 快速注册时生成的用户名：字母数字，长度在帐号规则（6到15位）之内。
 */
public class NameGenerator {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random RANDOM = new Random();

	public static String getUserName() {
		StringBuilder name = new StringBuilder("u");
		for (int i = 0; i < 11; i++) {
			name.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return name.toString();
	}
}
