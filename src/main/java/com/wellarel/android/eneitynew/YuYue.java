/*
 * Reply of the booking edit call: the saved rule, the type names as one string, and the repayment
 * choices by key. The loan periods come as BorrowTime rows, where ischeck marks the current pick.
 */
package com.wellarel.android.eneitynew;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自动预约 setting (reply of autopre/edit)
 */
public class YuYue {
	public ArrayList<BorrowTime> borrow_time;
	/**
	 * Comma-separated "id_name" entries of the loan types.
	 */
	public String borrow_type_name;
	public Detail detail;
	// key -> name
	public HashMap<String, String> repayment_type;

	/**
	 * One loan period: val is sent, name shown, ischeck whether it is chosen.
	 */
	public static class BorrowTime {
		public int val;
		public String name;
		public boolean ischeck;
	}
}
