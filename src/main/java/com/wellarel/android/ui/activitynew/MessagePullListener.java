/*
 * Drives paging for MessageActivity's pull-to-refresh list. Pulling down resets to page 1,
 * reloads, and sends a local message-change broadcast. Pulling up requests the next page unless
 * initialized says the last page was reached.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class MessagePullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final MessageActivity activity;

	MessagePullListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		activity.pageNo = 1;
		activity.requestPage();
		Intent intent = new Intent("com.wellarel.android.MainFragment.MESSAGE_CHANGE");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		if (!activity.initialized) {
			activity.pageNo++;
			activity.requestPage();
		} else {
			// With nothing left to load, the spinner is still stopped after 500 ms, so the pull
			// does not stay open.
			activity.listView.postDelayed(new MessageLoadDelayRunnable(this), 500);
		}
	}
}
