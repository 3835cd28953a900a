/*
 * Wraps the recharge rows. Row extends UserItemBean, so it shares the common row type of the
 * record lists.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 充值记录 (reply of capital/chargelog)
 */
public class ChongzhiList {
	public List<Row> list;

	/** One recharge, in the fields UserRechargesAdapter reads. */
	public static class Row extends UserItemBean {
		public String add_time, money, status;
	}
}
