package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.j;

class InvestHistoryLoadMoreListener implements j {
	
	final InvestHistoryActivity activity;

	InvestHistoryLoadMoreListener(InvestHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// No page is requested while firstLoad is set.
		if (!activity.firstLoad) {
			activity.pageNo++;
			activity.loadHistory();
		}
	}
}
