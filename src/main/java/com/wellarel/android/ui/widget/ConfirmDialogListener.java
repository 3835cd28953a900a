/*
 * Receives the confirm dialog's button taps: onConfirm for the positive button and onCancel for
 * the negative one.
 */
package com.wellarel.android.ui.widget;

public interface ConfirmDialogListener {
	public void onConfirm();
	public void onCancel();
}
