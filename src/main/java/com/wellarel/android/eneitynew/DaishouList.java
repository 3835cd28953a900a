/*
 * Wraps the reply's per-month list, one Daishou each.
 */
package com.wellarel.android.eneitynew;

import java.util.ArrayList;

/**
 * 待收统计 (reply of invest/census)
 */
public class DaishouList {
	public ArrayList<Daishou> list;
}
