/*
 * Holds the totals as text beside the entries, whose type, HSCash, comes from the older entity
 * package.
 */
package com.wellarel.android.eneitynew;

import com.wellarel.android.eneity.HSCash;

import java.util.ArrayList;

/**
 * 收息 list with its totals (reply of invest/interests)
 */
public class ShouxiList {
	public String total_money, total_interest;
	public ArrayList<HSCash> list;
}
