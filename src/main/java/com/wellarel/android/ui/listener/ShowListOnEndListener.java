/*
 * Makes the prize result layout visible once its fade ends; showPrizeList starts that fade for
 * both the filled and the empty result.
 */
package com.wellarel.android.ui.listener;

import android.view.View;
import android.view.animation.Animation;

class ShowListOnEndListener implements Animation.AnimationListener {
    final ShackActivity activity;

    ShowListOnEndListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.prizeResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
