/*
 * Each timer tick asks the handler to show and decrement the countdown. A tick that finds it at 0
 * cancels the timer.
 */
package com.wellarel.android.ui.activitynew;

import java.util.TimerTask;

class MobileBindingCountdownTask extends TimerTask {
	final MobileBindingSendCodeListener owner;

	MobileBindingCountdownTask(MobileBindingSendCodeListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.activity.countdownHandler.sendEmptyMessage(1);
		if (owner.activity.countdown == 0) {
			owner.activity.countdownTimer.cancel();
		}
	}
}
