/*
 * On each animation frame, asks the wheel view to recompute its animated values, then invalidates
 * it so the next draw uses them.
 */
package com.wellarel.android.ui.widget.wheelindicatorview;

import com.nineoldandroids.animation.ValueAnimator;

class RedrawListener implements ValueAnimator.AnimatorUpdateListener {
    final WheelIndicatorView view;

    RedrawListener(WheelIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.updateAnimatedValues();
        view.invalidate();
    }
}
