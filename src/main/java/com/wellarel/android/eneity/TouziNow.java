/*
 * Public fields filled from the reply by name. The amount to pay and the amount left to borrow are
 * floats; the rest is text.
 */
package com.wellarel.android.eneity;

/**
 * 投资前信息 (reply of invest/goinvest)
 */
public class TouziNow {
	public String account_money, need, repayment_type_val, borrow_interest_rate, borrow_duration, repayment_type;
	public float hasToPay, leftBorrowMoney;
	public int new_year;
}
