/*
 * Confirm-button handler for TimePickerDialog: calls the dialog's listener when one is set, and
 * dismisses the dialog on every click.
 */
package com.wellarel.android.ui.fragment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final TimePickerDialog dialog;
		ConfirmClickListener(TimePickerDialog timePickerDialog) {
			this.dialog = timePickerDialog;
		}

		@Override
		public void onClick(View v) {
			if(dialog.listener != null){
				dialog.listener.onConfirm();
			}
			dialog.dismiss();
		}
}
