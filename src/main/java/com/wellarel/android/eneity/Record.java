/*
 * One investment record row with all-string fields; toString shows only capital, add time, user
 * name and is_auto.
 */
package com.wellarel.android.eneity;

public class Record {
	public String investor_capital, add_time, user_name, pre_auto_no, pre_id, is_auto, exp_capital;
	@Override
	public String toString() {
		return "Record[" + investor_capital + "," + add_time + "," + user_name+","+is_auto+ "]";
	}
}
