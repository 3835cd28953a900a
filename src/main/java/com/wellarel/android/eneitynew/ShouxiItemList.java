/*
 * Wraps the reply's list of repayments, one ShouxiItem each.
 */
package com.wellarel.android.eneitynew;

import java.util.ArrayList;

public class ShouxiItemList {
	public ArrayList<ShouxiItem> list;
}
