/*
 * When run, posts the indicator's fade-out runnable to the view's queue, but only while the
 * indicator's fading flag is set.
 */
package com.wellarel.android.ui.widget.viewpager;

class DelayedPostRunnable implements Runnable {
    final UnderlinePageIndicator view;

    DelayedPostRunnable(UnderlinePageIndicator view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.fading) {
            view.post(view.fadeOutRunnable);
        }
    }
}
