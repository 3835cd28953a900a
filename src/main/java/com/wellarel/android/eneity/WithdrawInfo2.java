/*
 * The same withdraw data in another form: amounts as doubles, plus a count of free withdrawals.
 */
package com.wellarel.android.eneity;

import java.util.List;

/**
 * 提现信息, new form (amounts as numbers)
 */
public class WithdrawInfo2 {
	public double account_money;
	public int free_withdraw_count;
	public double pay_money;
	public List<Bank> bank_list;
}
