/*
 * Opens a detail screen for the tapped list row, choosing the target from the activity's list
 * mode. Mode 1 opens the investment item screen and mode 5 the message screen. Every other mode
 * ignores the tap.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.eneitynew.Touzi;

/**
 * 列表项目点击事件
 */
class UserListItemClickListener implements AdapterView.OnItemClickListener {
	final UserListActivity activity;

	UserListItemClickListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (activity.listMode) {
		case 1:
			Intent intent = new Intent(activity, ShouxiItemActivity.class);
			// The screen receives mode 0 and the investor id, capital and interest of the tapped
			// Touzi.
			intent.putExtra(
					"mode",
					0);
			intent.putExtra(
					"pid",
					((Touzi) activity.items.get(position - 1)).investor_id);
			intent.putExtra(
					"touzi",
					((Touzi) activity.items.get(position - 1)).investor_capital);
			intent.putExtra(
					"lixi",
					((Touzi) activity.items.get(position - 1)).investor_interest);
			activity.startActivity(intent);
			break;
		case 5:
			Intent messageIntent = new Intent(activity, UserMessageActivity.class);
			messageIntent.putExtra("id", ((MyMessage) activity.items.get(position - 1)).id);
			activity.startActivity(messageIntent);
			break;
		default:
			break;
		}
	}
}
