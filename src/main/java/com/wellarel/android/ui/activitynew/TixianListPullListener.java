/*
 * Drives paging for TixianListActivity's pull-to-refresh list. Pulling down resets pageNo to 1 and
 * reloads. Pulling up loads pageNo + 1 only when activity.hasMore is false; otherwise it posts a
 * TixianListRetryRunnable that ends the refresh indicator after 500 ms.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TixianListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TixianListActivity activity;
		TixianListPullListener(TixianListActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.pageNo = 1;
			activity.loadRecords();	
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!activity.hasMore) {
				activity.pageNo = activity.pageNo + 1;
				activity.loadRecords();
			} else {
					activity.listView.postDelayed(new TixianListRetryRunnable(this), 500);
			}
		}
		
	}
