/*
 * Timer task whose every tick moves onto the activity's UI thread and runs an
 * ActivitiesCountdownTask built around itself.
 */
package com.wellarel.android.ui.activitynew;

import java.util.TimerTask;

class ActivitiesRefreshTask extends TimerTask {
	final ActivitiesActivity activity;

	ActivitiesRefreshTask(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ActivitiesCountdownTask(this));
	}
}
