/*
 * Animation callback that, when the switch button's slide animation ends, settles the SwitchView
 * on its left side. It clears the button's animation, sets left gravity, marks animationFinished
 * and applies the mask flag chosen at construction. The start and repeat callbacks do nothing.
 */
package com.wellarel.android.ui.widget;

import android.view.Gravity;
import android.view.animation.Animation;

class SwitchLeftAnimListener implements Animation.AnimationListener {
    final SwitchView switchView;
    /**
     * Indicates whether the mask is on.
     */
    private final boolean maskOn;

    SwitchLeftAnimListener(SwitchView switchView, boolean maskOn) {
        this.switchView = switchView;
        this.maskOn = maskOn;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing first drops the animated transform, so the button is then placed by the new
        // gravity alone.
        this.switchView.switchButton.clearAnimation();// 清除动画
        this.switchView.setGravity(Gravity.LEFT);// 设置中心方向为左对齐
        this.switchView.animationFinished = true;
        this.switchView.setMaskImg(this.maskOn);
    }
}
