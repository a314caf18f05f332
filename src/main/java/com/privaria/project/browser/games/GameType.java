/*
 * Serializable bean pairing a game category id with its name, both set only through the
 * two-argument constructor.
 */
package com.privaria.project.browser.games;

import java.io.Serializable;

/**
 * 游戏列表各种分类的实体bean
 */
public class GameType implements Serializable{
	
	/**
	 * 游戏分类id
	 */
	private int tId;
	
	/**
	 * 游戏分类名称
	 */
	private String typeName;
	
	public GameType(){
	}
	
	public GameType(int tId, String typeName){
		this.tId = tId;
		this.typeName = typeName;
	}
}
