/*
 * Starts PersonFindPayPasswordActivity from the dialog's stored context when the forgot-password
 * text is tapped. The click does not dismiss the dialog, so it stays open behind the new screen.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activitynew.PersonFindPayPasswordActivity;

class ForgetPasswordClickListener implements View.OnClickListener {
	final PayPasswordDialog owner;

	ForgetPasswordClickListener(PayPasswordDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		Intent localIntent = new Intent(this.owner.context,
				PersonFindPayPasswordActivity.class);
		this.owner.context.startActivity(localIntent);
	}
}
