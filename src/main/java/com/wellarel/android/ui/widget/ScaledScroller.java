/*
 * Multiplies each five-argument startScroll duration by a settable factor, read when the scroll
 * starts, so a running scroll keeps its length. For example, scale 1.5 turns 250 ms into 375, and
 * the int cast truncates 333 × 0.5 to 166.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义 Scroller 实现滚动时长
 */
public class ScaledScroller extends Scroller {
    private double scale = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Multiple the duration by the scale
        super.startScroll(startX, startY, dx, dy, (int) (duration * scale));
    }

}
