/*
 * Routes a confirm dialog's button taps by view id: the positive button calls onConfirm, the
 * negative button calls onCancel, and any other id is ignored.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

import com.wellarel.android.R;

class ConfirmDialogClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

	ConfirmDialogClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alertdialog_positive_button:
			// The listener is read on each click, so setListener may come after buildContent but
			// must come before the first tap.
			dialog.listener.onConfirm();
			break;
		case R.id.alertdialog_negative_button:
			dialog.listener.onCancel();
			break;		
		}
	}
}
