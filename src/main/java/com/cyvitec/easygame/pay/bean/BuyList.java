package com.cyvitec.easygame.pay.bean;

public class BuyList {
	public String log_id;// 消费记录编号
	/**
	 * Amount is a double, so totals summed from it can carry rounding error.
	 */
	public double order_amount;// 消费金额
	// 消费类型 为：(产品代码+产品人数),参考（说一），（说二）
	// 产品代码：'1'：2人单机斗地主，'2'：2人单机斗牛王，'3'：4人单机斗地主，'4'：4人单机斗牛王；
	// 产品代码：'5'：'说二'俩人单机游戏，'6'：'说二'俩人联机游戏', '7': '说二'四人单机游戏，'8'：'说二'四人联机游戏
	public String order_type;
	public String order_id;// 消费流水号
	public int is_paid;//是否支付，为1是付款，0为退款
}
