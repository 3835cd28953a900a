/*
 * The implicit Handler() binds to the creating thread's looper, so invalidate runs on that thread;
 * messages with any what other than 1 are ignored.
 */
package com.wellarel.android.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the wheel on the UI thread when a message with what 1 arrives, so the wheel's
 * background scroll threads can ask for a redraw.
 */
class WheelHandler extends Handler {

	final WheelView wheel;

	WheelHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			wheel.invalidate();
		}
	}
}
