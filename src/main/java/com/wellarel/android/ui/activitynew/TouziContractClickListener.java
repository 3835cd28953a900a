/*
 * Opens PersonContractActivity on click and then finishes TouziActivity, which removes it from the
 * back stack so pressing back from the contract screen does not return to it.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

class TouziContractClickListener implements View.OnClickListener {
	final TouziActivity activity;
	TouziContractClickListener(TouziActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,PersonContractActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
