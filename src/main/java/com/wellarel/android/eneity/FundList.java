/*
 * Holds an ArrayList of Fund records.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class FundList {

	public ArrayList<Fund> list;

}
