/*
 * Mirrors the left-side listener. When the switch button's animation ends, it clears the
 * animation, right-aligns the SwitchView, sets animationFinished and applies the mask flag given
 * at construction; start and repeat do nothing.
 */
package com.wellarel.android.ui.widget;

import android.view.Gravity;
import android.view.animation.Animation;

class SwitchRightAnimListener implements Animation.AnimationListener {

    final SwitchView switchView;
    private final boolean maskOn;

    SwitchRightAnimListener(SwitchView switchView, boolean maskOn) {
        this.switchView = switchView;
        this.maskOn = maskOn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.switchView.switchButton.clearAnimation();
        this.switchView.setGravity(Gravity.RIGHT);
        this.switchView.animationFinished = true;
        this.switchView.setMaskImg(this.maskOn);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
