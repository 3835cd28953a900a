/*
 * Two-button callback: onPosiclick for the positive button, onNageclick for the negative one.
 */
package com.wellarel.android.ui.fragment;

public interface QueryDialogListener{
	public void onPosiclick();

	public void onNageclick();
}
