/*
 * On pull-down, restarts from page 1 and reloads, but skips the request while one is still
 * outstanding. Pull-up does nothing here.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoanRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final LoanActivity activity;

	LoanRefreshListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (!this.activity.requesting) {
			this.activity.pageNo = 1;
			this.activity.loadPage(false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

}
