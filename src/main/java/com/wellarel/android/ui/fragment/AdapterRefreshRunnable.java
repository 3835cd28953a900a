/*
 * Runs on the UI thread for an InvestRefreshTask and asks the task's fragment adapter, when one
 * exists, to redraw its rows.
 */
package com.wellarel.android.ui.fragment;

class AdapterRefreshRunnable implements Runnable {
	final InvestRefreshTask task;
		AdapterRefreshRunnable(InvestRefreshTask investRefreshTask) {
			task = investRefreshTask;
		}

		@Override
		public void run() {
			if (task.fragment.mAdapter != null) {
				task.fragment.mAdapter.notifyDataSetChanged();
			}
		}
	}
