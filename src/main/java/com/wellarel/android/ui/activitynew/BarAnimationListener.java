/*
 * Shows the activity's bar as soon as an animation finishes. The start and repeat callbacks do
 * nothing, so the bar stays hidden while the animation runs.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.animation.Animation;

class BarAnimationListener implements Animation.AnimationListener {
    final ActivitiesActivity activity;

    BarAnimationListener(ActivitiesActivity activitiesActivity) {
        this.activity = activitiesActivity;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }
}
