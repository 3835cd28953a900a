package com.wellarel.android.ui.widget;

import java.util.Comparator;

/**
 * Sorts the sort items based on their indices.
 */
class SortItemComparator implements Comparator {

	/**
	 * Sorts in ascending index order. compare casts both values, so only SortItem values may be
	 * passed.
	 */
	public int compareItems(SortItem o1, SortItem o2) {
		return o1.order - o2.order;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((SortItem) lhs, (SortItem) rhs);
	}

}
