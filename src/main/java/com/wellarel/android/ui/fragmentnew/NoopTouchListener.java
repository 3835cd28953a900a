/*
 * Touch listener for PersonFragment2 that does nothing; returning false leaves every touch event
 * to the view's normal handling.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.MotionEvent;
import android.view.View;

/**
 *  the noop TouchListener
 */
class NoopTouchListener implements View.OnTouchListener {
    final PersonFragment2 fragment;

    NoopTouchListener(PersonFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
