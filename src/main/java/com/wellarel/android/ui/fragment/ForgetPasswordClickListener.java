/*
 * Click handler for the dialog's forget link. It starts PersonFindPayPasswordActivity from the
 * dialog's activity and leaves the dialog open.
 */
package com.wellarel.android.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activitynew.PersonFindPayPasswordActivity;

class ForgetPasswordClickListener implements View.OnClickListener {

	final DialogHongbaoPinclass dialog;

	ForgetPasswordClickListener(DialogHongbaoPinclass d) {
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.getActivity(),
				PersonFindPayPasswordActivity.class);
		dialog.startActivity(intent);
	}

}
