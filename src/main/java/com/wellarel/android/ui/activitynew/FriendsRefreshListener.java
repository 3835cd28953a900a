package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class FriendsRefreshListener implements m {
	
	final PersonFriendsActivity activity;
	
	FriendsRefreshListener(PersonFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e refreshView) {
		// The result replaces the list from page 1.
		activity.noMoreData = false;
		activity.loadFriends(1);
	}

	@Override
	public void b(e refreshView) {
		// The result is appended and currentPage advances.
		activity.noMoreData = true;
		activity.loadFriends(activity.currentPage + 1);
	}

}
