/*
 * Posted by WebRefreshListener to end the pull-to-refresh animation after its delay.
 */
package com.wellarel.android.ui.activitynew;

class WebRefreshRunnable implements Runnable {
	final WebRefreshListener owner;

	WebRefreshRunnable(WebRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshLayout.onRefreshComplete();
	}
}
