/*
 * Callback that ConfirmClickListener invokes before dismissing the pay-password dialog; it is
 * registered through setOnConfirmListener.
 */
package com.wellarel.android.ui.fragmentnew;

public abstract interface ConfirmListener {
	/**
	 * 确認的监听器
	 */
	public abstract void onConfirm();
}
