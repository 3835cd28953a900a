/*
 * One invested item with all-string fields; toString prints cover_img, borrow_id, name, capital
 * and time.
 */
package com.wellarel.android.eneity;

public class Bided {
	public String cover_img, borrow_name, investor_captical, invest_time, borrow_id;

	@Override
	public String toString() {
		return "Bided[" + cover_img + "," + borrow_id + "," + borrow_name + "," + investor_captical + "," + invest_time + "]";
	}
}
