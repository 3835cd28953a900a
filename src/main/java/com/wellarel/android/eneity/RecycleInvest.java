/*
 * Holds an ArrayList of HSCash repayment entries.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class RecycleInvest {
	public ArrayList<HSCash> list;
}
