/*
 * Reacts to the username confirm dialog. The negative button does nothing. The positive button
 * reads nameInput again, posts the trimmed text as the username field, and the activity's
 * saveListener receives the reply.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class UserNameConfirmCallback implements QueryDialogListener {

	final UserNameChangeClickListener parent;

	UserNameConfirmCallback(UserNameChangeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onNageclick() {
		// Do nothing
	}

	@Override
	public void onPosiclick() {
		Bundle bundle = new Bundle();
		bundle.putString("username", parent.activity.nameInput.getText().toString().trim());
		parent.activity.goPost(parent.activity.saveListener, GenerateRequest.postSubmit("https://www.platform.example/service/v2/user/changeUserName", bundle, new String[]{"username"}, null));
	}
}
