package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.j;

class UserListLoadMoreListener implements j {
	final UserListActivity activity;

	UserListLoadMoreListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// pageNo advances only while isStarted is false; otherwise the event is dropped.
		if (!activity.isStarted) {
			activity.pageNo++;
			activity.loadPage();
		}
	}
}
