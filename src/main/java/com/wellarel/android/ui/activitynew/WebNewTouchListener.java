/*
 * On a press inside WebActivityNew's web view, queues handler message 1 after 500 ms; returning
 * false leaves the touch to the view itself.
 */
package com.wellarel.android.ui.activitynew;

import android.view.MotionEvent;
import android.view.View;

/**
 * 网页内部专区 触摸网页时触发Handler
 *
 */
class WebNewTouchListener implements View.OnTouchListener {
	final WebActivityNew activity;

	WebNewTouchListener(WebActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((v.getId() == activity.webView.getId()) && event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.handler.sendEmptyMessageDelayed(1, 500);
		}
		return false;
	}
}
