/*
 * Each timer tick asks the handler to show and decrement the SMS countdown. A tick that finds it
 * at 0 cancels the timer.
 */
package com.wellarel.android.ui.activitynew;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask {
	final SendSmsCodeListener owner;

	SmsCountdownTask(SendSmsCodeListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.activity.timerHandler.sendEmptyMessage(1);
		if (owner.activity.countdown == 0) {
			owner.activity.countdownTimer.cancel();
		}
	}
}
