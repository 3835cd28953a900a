/*
 * One investment row. It extends UserItemBean, so it shares the common row type of the record
 * lists.
 */
package com.wellarel.android.eneitynew;

/**
 * 投资记录; invest_time as "yyyy-MM-dd HH:mm".
 */
public class Touzi extends UserItemBean {
	public String investor_id, investor_capital, investor_interest, borrow_name, invest_time;
}
