/*
 * When the last row scrolls into view, advances the activity's shared page number and requests
 * that page, unless the first load is still flagged.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestHistoryLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final InvestHistoryActivity activity;

	InvestHistoryLoadMoreListener(InvestHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.firstLoad) {
			activity.pageNo++;
			activity.loadHistory();
		}
	}
}
