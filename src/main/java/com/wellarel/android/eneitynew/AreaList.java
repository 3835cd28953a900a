/*
 * Wraps the reply's area list; each Area sorts by its id.
 */
package com.wellarel.android.eneitynew;

import java.util.ArrayList;

/**
 * 地区列表 (reply of help/getarea)
 */
public class AreaList {
	public ArrayList<Area> list;
}
