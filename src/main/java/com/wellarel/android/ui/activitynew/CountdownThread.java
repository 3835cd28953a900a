/*
 * Counts the activity's pendingType down once per second on a background thread. It posts message
 * 1 after each tick and message 2 once the count reaches 1, so the handler updates the button.
 */
package com.wellarel.android.ui.activitynew;

class CountdownThread extends Thread {

	final SmsCodeListener parent;

	CountdownThread(SmsCodeListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		while (parent.activity.pendingType > 1) {
			try {
				Thread.sleep(1000);
				parent.activity.pendingType--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			parent.activity.handler.sendEmptyMessage(1);
		}
		parent.activity.handler.sendEmptyMessage(2);
	}
}
