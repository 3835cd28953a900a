/*
 * Runs on the UI thread for each timer tick. It advances the loan adapter's index counter and
 * redraws the list, and it does nothing until the adapter exists.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.adapter.InvestAdapter;

class ScrollTickRunnable implements Runnable {

	final ScrollTickTask scrollTickTask;

	ScrollTickRunnable(ScrollTickTask scrollTickTask) {
		this.scrollTickTask = scrollTickTask;
	}

	@Override
	public void run() {
		if (this.scrollTickTask.activity.adapter != null) {
			InvestAdapter adapter = this.scrollTickTask.activity.adapter;
			adapter.index++;
			adapter.notifyDataSetChanged();
		}
	}

}
