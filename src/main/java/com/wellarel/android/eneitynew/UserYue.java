package com.wellarel.android.eneitynew;

/**
 * 账户余额 (reply of capital/accountinfo)
 */
public class UserYue {
	public String total_money, account_money, money_freeze, available_money, free_money, collect_money;
}
