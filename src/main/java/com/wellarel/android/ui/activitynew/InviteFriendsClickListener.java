/*
 * Click handler on the invite screen. It opens PersonFriendsActivity without finishing the invite
 * screen, so going back returns to it.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class InviteFriendsClickListener implements OnClickListener {
	
	final PersonInviteActivity activity;
	
	InviteFriendsClickListener(PersonInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				PersonFriendsActivity.class);
		activity.startActivity(intent);
	}

}
