/*
 * Moves the pager to the page named by the broadcast's "currentItem" extra, which defaults to page
 * 0, and checks the tab at the same index. Passing false to setCurrentItem skips the scroll
 * animation.
 */
package com.wellarel.android.ui.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

/**
 * 
 * 根据广播切换当前 tab
 *
 */
class MainPageReceiver extends BroadcastReceiver {
	
	final MainActivity activity;

	MainPageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int currentItem = intent
				.getIntExtra("currentItem", 0);
		this.activity.viewPager.setCurrentItem(
				currentItem, false);
		RadioButton rb = (RadioButton) this.activity.tabGroup
				.getChildAt(currentItem);
		rb.setChecked(true);
	}
}
