/*
 * Flat record of one investment repayment entry in which every field is a String, so amounts,
 * rates and times must be parsed before any arithmetic.
 */
package com.wellarel.android.eneity;

public class HSCash {
	public String id, auto_no, investor_uid, borrow_id, invest_time, borrow_name, borrow_uid, borrow_user, investor_capital, investor_interest, invest_days, borrow_interest_rate,
			borrow_time, reward_money, mon_capital, mon_interest, status, status_val, receive_capital, receive_interest, paid_fee, has_pay, deadline, i_deadline, substitute_money,
			borrow_money, repayment_time, add_time, sort_order, second_verify_time, expired_money, invest_fee, props_id, credits, borrow_type, is_auto;
}
