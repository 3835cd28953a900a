/*
 * Orders ids as numbers, falling back to text order when either id does not parse.
 */
package com.wellarel.android.eneitynew;

/**
 * An id and its name: a province or city, or an option of the auto-invest spinners.
 * Sorted by id, numerically when both ids are numbers.
 */
public class Area implements Comparable<Area> {
	public String id, name;

	@Override
	public int compareTo(Area another) {
		try {
			return Long.valueOf(id).compareTo(Long.valueOf(another.id));
		} catch (NumberFormatException e) {
			// For example, "10" against "9" compares as numbers and gives a positive result, while
			// "10" against "a" falls back to text order.
			return id.compareTo(another.id);
		}
	}
}
