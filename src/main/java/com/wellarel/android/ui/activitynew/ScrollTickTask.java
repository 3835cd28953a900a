/*
 * Timer task that runs on a timer thread, so it hands each tick to the UI thread through a
 * ScrollTickRunnable.
 */
package com.wellarel.android.ui.activitynew;

import java.util.TimerTask;

/**
 * 定时通知列表刷新
 */
class ScrollTickTask extends TimerTask {

	final LoanActivity activity;

	ScrollTickTask(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 定时去更新
		this.activity.runOnUiThread(new ScrollTickRunnable(this));

	}
}
