/*
 * Ends the pull-to-refresh indicator on UserChongzhiListActivity's list; it is posted when a
 * pull-up finds no further page to request.
 */
package com.wellarel.android.ui.activitynew;

class UserChongzhiListRetryRunnable implements Runnable {
		private final UserChongzhiListPullListener listener;
		UserChongzhiListRetryRunnable(UserChongzhiListPullListener listener) {
			this.listener=listener;
		}

		@Override
		public void run() {
			listener.activity.listView.onRefreshComplete();
		}
		
	}
