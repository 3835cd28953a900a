/*
 * Ends the list's refresh animation when run; MessagePullListener posts it with a delay once no
 * pages remain.
 */
package com.wellarel.android.ui.activitynew;

class MessageLoadDelayRunnable implements Runnable {

	final MessagePullListener parent;

	MessageLoadDelayRunnable(MessagePullListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.listView.onRefreshComplete();
	}
}
