/*
 * Five text fields of one month, filled from the reply by name.
 */
package com.wellarel.android.eneitynew;

/**
 * 待收 of one month
 */
public class Daishou {
	public String total_money, month, total_interest, percent, total_capital;
}
