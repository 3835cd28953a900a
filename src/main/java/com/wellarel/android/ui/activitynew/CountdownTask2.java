package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.utils.TimeFormatter;

class CountdownTask2 implements Runnable {
	final ActivitiesRefreshTask parent;

	CountdownTask2(ActivitiesRefreshTask activitiesRefreshTask) {
		parent = activitiesRefreshTask;
	}

	@Override
	public void run() {
		// One tick per run. For example, 61 becomes 60 and is shown. At 0 the timer stops and the
		// button replaces the countdown.
		if (parent.activity.timeInfo.remainingSeconds > 0) {
			parent.activity.timeInfo.remainingSeconds--;
			parent.activity.tvCountdown.setText(TimeFormatter.formatDuration(parent.activity.timeInfo.remainingSeconds));
		} else {
			parent.activity.timer.cancel();
			parent.activity.tvCountdown.setVisibility(View.GONE);
			parent.activity.btnAction.setVisibility(View.VISIBLE);
		}
	}
}
