/*
 * Holds an ArrayList of Record rows.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class RecordList {
	public ArrayList<Record> list;
}
