/*
 * Lowers the indicator paint's alpha by fadeStep every 30 ms and redraws each time, until alpha
 * reaches zero or fading is switched off.
 */
package com.wellarel.android.ui.widget.viewpager;

class FadeOutRunnable implements Runnable {
    final UnderlinePageIndicator view;

    FadeOutRunnable(UnderlinePageIndicator view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.fading) {
            // Clamped at 0. For example, alpha 20 with fadeStep 51 gives 0, and that also stops
            // the repost below.
            int alpha = Math.max(view.paint.getAlpha() - view.fadeStep, 0);
            view.paint.setAlpha(alpha);
            view.invalidate();
            if (alpha > 0) {
                view.postDelayed(this, 30L);
            }
        }
    }
}
