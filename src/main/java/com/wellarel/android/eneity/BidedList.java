/*
 * Holds an ArrayList of Bided entries, which stays null until assigned.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class BidedList {
	public ArrayList<Bided> list;
}
