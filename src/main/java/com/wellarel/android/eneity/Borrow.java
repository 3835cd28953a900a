/*
 * Loan application data with string name, sum and location fields plus int codes.
 */
package com.wellarel.android.eneity;

public class Borrow {
	public String name, sum, city, province, phone;
	public int gender, hasMortgage;
}
