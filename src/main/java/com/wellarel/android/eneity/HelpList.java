/*
 * Holds the top-level ArrayList of Help entries.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class HelpList {
	public ArrayList<Help> list;
}
