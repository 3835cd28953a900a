/*
 * Single-method callback fired when a PIN entry is confirmed.
 */
package com.wellarel.android.ui.fragmentnew;

public interface OnPinConfirmListener {
	public void onPinConfirmed();
}
