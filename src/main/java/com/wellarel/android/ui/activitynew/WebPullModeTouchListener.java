package com.wellarel.android.ui.activitynew;

import android.view.MotionEvent;
import android.view.View;

class WebPullModeTouchListener implements View.OnTouchListener {
	final WebActivityNew activity;

	WebPullModeTouchListener(WebActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On move, a scroll of 0 or less selects PULL_FROM_START and anything else disables it. Returning
		// false leaves the touch to the view.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (activity.refreshLayout.getScrollY() <= 0) {
				activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
			} else if (activity.refreshLayout.getMode() != com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED) {
				activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
			}
		}

		return false;
	}
}
