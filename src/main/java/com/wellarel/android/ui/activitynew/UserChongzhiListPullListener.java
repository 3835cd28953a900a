/*
 * Handles paging for UserChongzhiListActivity. Pulling down resets pageNo to 1 and requests the
 * page again. Pulling up increments pageNo and requests the next page only while
 * activity.isStarted is false; otherwise it posts a UserChongzhiListRetryRunnable that ends the
 * refresh indicator after 500 ms.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserChongzhiListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final UserChongzhiListActivity activity;
	UserChongzhiListPullListener(UserChongzhiListActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.pageNo = 1;
			activity.requestPage();
			
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!activity.isStarted) {
				activity.pageNo++;
				activity.requestPage();
			} else {
					activity.listView.postDelayed(new UserChongzhiListRetryRunnable(
							this), 500);
			}
		}
	}
