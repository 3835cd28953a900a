/*
 * Maps one integer index to another through a single method.
 */
package com.wellarel.android.ui.widget;

public interface IndexMapper {
	public int mapIndex(int originalIndex);
}
