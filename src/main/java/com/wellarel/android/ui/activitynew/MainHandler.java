/*
 * Handles message 0 by clearing the activity's static exitPending flag and ignores other message
 * codes. Sending a delayed message 0 therefore resets the flag after the delay.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MainActivity.exitPending = false;
			break;
		default:
			break;
		}
	}
}
