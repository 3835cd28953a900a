/*
 * Requests the next loan page when the last row becomes visible.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载下一页数据
 */
class LoanLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final LoanActivity activity;

	LoanLoadMoreListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		//即使执行到这步，也有可能正在请求
		if (!this.activity.loading && !this.activity.requesting) {
			this.activity.pageNo++;
			this.activity.loadPage(true);
		}
	}
}
