/*
 * Four text fields of one withdrawal, filled from the reply by name.
 */
package com.wellarel.android.eneitynew;

/**
 * 提现记录
 */
public class Tixian {
	public String add_time, withdraw_money, wprocess, status;
}
