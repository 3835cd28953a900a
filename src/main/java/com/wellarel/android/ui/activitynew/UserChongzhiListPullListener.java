package com.wellarel.android.ui.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class UserChongzhiListPullListener implements m<ListView> {
	final UserChongzhiListActivity activity;
	UserChongzhiListPullListener(UserChongzhiListActivity activity) {
		this.activity=activity;
	}

		@Override
		public void a(e<ListView> refreshView) {
			activity.pageNo = 1;
			activity.requestPage();
			
		}

		@Override
		public void b(e<ListView> refreshView) {
			// More pages are requested only while isStarted is false. Otherwise only a delayed
			// call after 500 ms follows.
			if (!activity.isStarted) {
				activity.pageNo++;
				activity.requestPage();
			} else {
					activity.listView.postDelayed(new UserChongzhiListRetryRunnable(
							this), 500);
			}
		}
	}
