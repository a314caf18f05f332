package com.cyvitec.easygame.pay.bean;

//充值记录
public class RechargeBean {
	public String user_id;//充值用户
	/**
	 * Held as a double, so amounts like 0.1 are not exact in binary.
	 */
	public double user_money;//充值金额
	public String change_time;//充值时间
	public int change_desc;//充值状态：0失败，1审核中，2成功，9取消
	public String order_id;//充值订单号
}
