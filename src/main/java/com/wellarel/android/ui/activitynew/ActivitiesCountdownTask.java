/*
 * Decrements the activity's countdown value on each run, reaching the activity through the parent
 * ActivitiesRefreshTask, and shows the formatted remainder. When the value reaches zero, it ends
 * the countdown instead.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.utils.TimeFormatter;

class ActivitiesCountdownTask implements Runnable {
	final ActivitiesRefreshTask parent;

	ActivitiesCountdownTask(ActivitiesRefreshTask activitiesRefreshTask) {
		parent = activitiesRefreshTask;
	}

	@Override
	public void run() {
		// One tick per run. For example, 61 becomes 60 and is shown. At 0 the timer stops and the
		// button replaces the countdown.
		if (parent.activity.countdownInfo.value > 0) {
			parent.activity.countdownInfo.value--;
			parent.activity.countdownView.setText(TimeFormatter.formatDuration(parent.activity.countdownInfo.value));
		} else {
			// Reached once the value is 0. Any later run takes this branch again and sets the same
			// visibility.
			parent.activity.countdownTimer.cancel();
			parent.activity.countdownView.setVisibility(View.GONE);
			parent.activity.shackEntryView.setVisibility(View.VISIBLE);
		}
	}
}
