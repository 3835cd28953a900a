/*
 * When the last row becomes visible and isStarted is false, advances pageNo by one and loads that
 * page.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final UserListActivity activity;

	UserListLoadMoreListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.isStarted) {
			activity.pageNo++;
			activity.loadPage();
		}
	}
}
