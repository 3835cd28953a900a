/*
 * Opens a detail screen for a tapped second-level item. Mode 1 goes to HelpDetailActivity and any
 * other mode goes to NoticeDetailActivity; both receive the item's id as "id" and its title as
 * "item".
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.ui.activitynew.NoticeDetailActivity;

class HelpSecondItemClickListener implements AdapterView.OnItemClickListener {

	final HelpSecondActivity activity;
	
	HelpSecondItemClickListener(HelpSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		if (activity.mode == 1) {
			intent = new Intent(activity, HelpDetailActivity.class);
		} else {
			intent = new Intent(activity, NoticeDetailActivity.class);
		}
		// The row position indexes the activity's current helpList.list directly, not the adapter.
		intent.putExtra("id", this.activity.helpList.list.get(position).id);
		intent.putExtra("item", this.activity.helpList.list.get(position).title);
		this.activity.startActivity(intent);
	}

}
