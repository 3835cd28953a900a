/*
 * LockPatternView looks points up in lists with contains, so its drawing and duplicate checks
 * depend on equals here.
 */
package com.wellarel.android.ui.widget.photoview.generator;

/**
 * One cell of the gesture-password grid: index is its column and position its row. Two points
 * are equal when both match, so patterns compare as lists of points.
 */
public class Point {

	public int index;
	public int position;

	public Point(int index, int position) {
		this.index = index;
		this.position = position;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Point)) {
			return false;
		}
		Point other = (Point) o;
		return index == other.index && position == other.position;
	}

	@Override
	public int hashCode() {
		// Equal points always share this hash, as equals requires; e.g. (1,2) hashes to 33.
		return 31 * index + position;
	}

	@Override
	public String toString() {
		return "(" + index + "," + position + ")";
	}
}
