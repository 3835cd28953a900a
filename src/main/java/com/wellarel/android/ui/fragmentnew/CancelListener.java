/*
 * Callback that CancelClickListener invokes just before it dismisses the pay-password dialog.
 */
package com.wellarel.android.ui.fragmentnew;

public abstract interface CancelListener {
	/**
	 * 取消的监听器
	 */
	public abstract void onCancel();
}
