/*
 * Click handler that opens another WebActivity on a friend-list page bundled in the app's files,
 * with both validation and the right-hand text extra set to false.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

class InviteFriendClickListener implements View.OnClickListener {
	final WebActivity activity;

	InviteFriendClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		String prefix = "file://" + activity.getFilesDir() + "/www";
		intent.putExtra("website", prefix + "/activity/invitefriend/chakanhaoyou.html");
		intent.putExtra("title", "查看好友");
		intent.putExtra("isValidate", false);
		intent.putExtra("rightText", false);
		activity.startActivity(intent);
	}
}
