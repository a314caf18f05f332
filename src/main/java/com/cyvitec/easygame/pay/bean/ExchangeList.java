package com.cyvitec.easygame.pay.bean;

//转赏记录列表
public class ExchangeList {
	public String order_id;//转赏记录流水号
	public String user_id;//转赏用户id
	public double user_money;//转赏金额
	public String change_time;//转赏时间
	public String change_desc;//转赏描述
	/**
	 * Points are an int, kept apart from the double money amount.
	 */
	public int game_paid ;//转赏的娱乐点数额
}
