/*
 * Sets the bar VISIBLE when the scale-show animation ends, so the next left-button press plays the
 * hide animation.
 */
package com.wellarel.android.ui.listener;

import android.view.View;
import android.view.animation.Animation;

class ShowBarOnEndListener implements Animation.AnimationListener {
    final ShackActivity activity;

    ShowBarOnEndListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
