/*
 * Callback pair reporting whether a password prompt was cancelled or confirmed.
 */
package com.wellarel.android.ui.fragmentnew;

public abstract interface OnPasswordResultListener {
	public abstract void onCancelled();

	public abstract void onConfirmed();
}
