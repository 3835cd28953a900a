/*
 * Click handler that ContractInfoListener attaches to the auto-sign text when no authorization
 * contract is on file; a tap calls openSignStatement on the activity.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.View.OnClickListener;

class AuthorizeClickListener implements OnClickListener {

	final ContractInfoListener parent;

	AuthorizeClickListener(ContractInfoListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.openSignStatement();
	}

}
