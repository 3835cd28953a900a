/*
 * Pull-to-refresh resets pageNo to 1 and reloads without checking isStarted.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserListRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final UserListActivity activity;

	UserListRefreshListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.pageNo = 1;
		activity.loadPage();
	}
}
