/*
 * Paired with ActivitiesContentHideListener on the same contentScroll: that one sets GONE when its
 * animation ends, and this one sets VISIBLE. The view's final visibility therefore follows
 * whichever animation ended last.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.animation.Animation;

/**
 * contentScroll is made visible only once the animation finishes; start and repeat do nothing.
 */
class ActivitiesContentShowListener implements Animation.AnimationListener{
	final ActivitiesActivity activity;
	ActivitiesContentShowListener(ActivitiesActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onAnimationEnd(Animation animation) {
			activity.contentScroll.setVisibility(View.VISIBLE);
		
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		
		}

		@Override
		public void onAnimationStart(Animation animation) {
		
		}
	}
