/*
 * Listens to an animation on the activities screen's contentScroll and sets the view GONE once it
 * ends; the start and repeat callbacks do nothing.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ActivitiesContentHideListener implements AnimationListener {
	
	/**
	 * Kept so the listener reaches contentScroll on the same activity instance it was built with.
	 */
	final ActivitiesActivity activity;

	ActivitiesContentHideListener(ActivitiesActivity activitiesActivity) {
		this.activity = activitiesActivity;
	}

	/**
	 * The view is hidden only after the animation ends, so it stays visible while the animation
	 * plays.
	 */
	@Override
	public void onAnimationEnd(Animation anim) {
		activity.contentScroll.setVisibility(View.GONE);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
