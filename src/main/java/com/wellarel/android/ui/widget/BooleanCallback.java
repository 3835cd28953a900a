/*
 * Callback that receives a single checked or unchecked state.
 */
package com.wellarel.android.ui.widget;

public interface BooleanCallback {
	public void onChecked(boolean checked);
}
