/*
 * Ends the pull-to-refresh indicator on TixianListActivity's list, which it reaches through the
 * pull listener; it is posted when a pull-up has no page to load.
 */
package com.wellarel.android.ui.activitynew;

class TixianListRetryRunnable implements Runnable {
		private final TixianListPullListener listener;
		TixianListRetryRunnable(TixianListPullListener listener) {
			this.listener=listener;
		}

		@Override
		public void run() {
			listener.activity.listView.onRefreshComplete();
		}
	}
