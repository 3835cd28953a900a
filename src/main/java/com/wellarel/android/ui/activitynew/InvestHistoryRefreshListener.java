/*
 * Pull-to-refresh restarts paging by resetting the page number to 1 before the history request,
 * and it fetches the totals again as well.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final InvestHistoryActivity activity;

	InvestHistoryRefreshListener(InvestHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		this.activity.pageNo = 1;
		this.activity.loadHistory();
		this.activity.loadTotalMoney();
	}
}
