/*
 * Closes TiyanHelpActivity by calling finish when any view it is attached to is clicked.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

class TiyanHelpCloseListener implements View.OnClickListener {
	final TiyanHelpActivity activity;
	TiyanHelpCloseListener(TiyanHelpActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
