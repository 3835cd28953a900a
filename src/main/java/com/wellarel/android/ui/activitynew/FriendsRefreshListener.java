/*
 * Connects the two pull gestures of the friends list to page loading.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final PersonFriendsActivity activity;
	
	FriendsRefreshListener(PersonFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull-down loads page 1, and the reply replaces the list.
		activity.noMoreData = false;
		activity.loadFriends(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// A pull-up requests the page after currentPage; currentPage advances only when that page
		// comes back non-empty.
		activity.noMoreData = true;
		activity.loadFriends(activity.currentPage + 1);
	}

}
