/*
 * Timer task that posts an AdapterRefreshRunnable to the UI thread each time it fires, skipping
 * the tick while the fragment has no activity.
 */
package com.wellarel.android.ui.fragment;

import java.util.TimerTask;

class InvestRefreshTask extends TimerTask {
	final InvestFragment fragment;
		InvestRefreshTask(InvestFragment investFragment) {
			fragment = investFragment;
		}

		@Override
		public void run() {
			if(fragment.getActivity() == null)
				return;
			fragment.getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
		}
	}
