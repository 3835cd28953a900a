/*
 * Single-method callback fired when a selection has been made.
 */
package com.wellarel.android.ui.fragmentnew;

public interface OnSelectListener {
	public void onSelected();
}
