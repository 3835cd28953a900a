/*
 * Positive-button handler for QueryDialog: calls onPosiclick on the dialog's btnclick when one is
 * set, then dismisses the dialog on every click.
 */
package com.wellarel.android.ui.fragment;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final QueryDialog dialog;
		PositiveClickListener(QueryDialog queryDialog) {
			this.dialog = queryDialog;
		}

		@Override
		public void onClick(View v) {
			if (dialog.btnclick != null) {
				dialog.btnclick.onPosiclick();
			}
			dialog.dismiss();
		}
	}
