/*
 * Reply of the edit call: the saved rule in detail, the type names as one string, and three
 * key-to-name option maps.
 */
package com.wellarel.android.eneitynew;

import java.util.Map;

/**
 * 自动投标设置 (reply of the auto-invest edit call)
 */
public class AutoEditBean {
	/**
	 * Comma-separated "id_name" entries of the loan types.
	 */
	public String borrow_type_name;
	public Detail detail;
	// key -> name
	public Map<String, String> borrow_month_time, borrow_day_time, repayment_type;
}
