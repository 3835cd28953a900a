/*
 * Four text fields of one repayment, filled from the reply by name.
 */
package com.wellarel.android.eneitynew;

/**
 * One repayment of an investment; deadline as "yyyy-MM-dd HH:mm".
 */
public class ShouxiItem {
	public String status, deadline, capital, interest;
}
