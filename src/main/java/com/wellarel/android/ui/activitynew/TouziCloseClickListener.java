/*
 * Closes TouziActivity by calling finish when any view it is attached to is clicked.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

class TouziCloseClickListener implements View.OnClickListener {
	final TouziActivity activity;
	TouziCloseClickListener(TouziActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onClick(View v) {
			activity.finish();
			
		}
	}
