/*
 * Callback that receives one selected string.
 */
package com.wellarel.android.ui.widget;

public interface StringCallback {
	public void onSelected(String str);
}
