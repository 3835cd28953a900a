package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

class UserListRefreshListener implements l {
	final UserListActivity activity;

	UserListRefreshListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e refreshView) {
		// A pull-down refresh always restarts from the first page.
		activity.pageNo = 1;
		activity.loadPage();
	}
}
