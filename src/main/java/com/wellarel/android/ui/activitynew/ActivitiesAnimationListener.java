/*
 * Hides the activity's progress bar once an animation finishes. The start and repeat callbacks do
 * nothing, so the bar stays shown while the animation runs.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束时隐藏进度条
 */
class ActivitiesAnimationListener implements Animation.AnimationListener {

	final ActivitiesActivity activity;

	ActivitiesAnimationListener(ActivitiesActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		this.activity.bar.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
