/*
 * Posts one countdown message per second to the activity's handler and decrements the shared
 * countdown until it drops below zero.
 */
package com.wellarel.android.ui.activitynew;

class AuthCodeCountdownThread extends Thread {
	final UserMobileBindAuthCodeActivity activity;

	AuthCodeCountdownThread(UserMobileBindAuthCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.countdown >= 0) {
			// At 0 it sends 2, so the button is re-enabled.
			if (activity.countdown == 0) {
				activity.countdownHandler.sendEmptyMessage(2);
			} else {
				activity.countdownHandler.sendEmptyMessage(1);
			}
			activity.countdown--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
