/*
 * Serializable, so the account summary can be passed between screens. Money, points and VIP fields
 * are all text, as the reply sends them. The set-up switches are ints, so callers compare them as
 * numbers against the values noted beside each one.
 */
package com.wellarel.android.eneitynew;

import java.io.Serializable;

/**
 * 个人中心 (reply of user/usercenter)
 */
public class UserCenter implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_name;
	// 可用余额、累计收益、总资产
	public String available_money, total_interest, total_money;
	public String total_exp, coupon_money, scores, jxk_num;
	// VIP 有效期、VIP 等级 ("0" none)
	public String time_limit, user_level;
	/**
	 * 1 when the real name is set.
	 */
	public int username_status;
	/**
	 * 1 when push is on.
	 */
	public int push_set;
	/**
	 * -1 not set, 0 off, 1 on.
	 */
	public int auto_pre_set, one_key_invest_set;
}
