/*
 * Banner payload with a count and an AdBean list; count is set separately from the list's size.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class Banner {
	public int count;
	public ArrayList<AdBean> list;
}
