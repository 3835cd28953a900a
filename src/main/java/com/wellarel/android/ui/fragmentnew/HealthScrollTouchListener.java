/*
 * On each touch-down in the health fragment's web view, scrolls it one pixel down and straight
 * back, leaving the position unchanged. Returning false lets the view still handle the touch
 * itself.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.MotionEvent;
import android.view.View;

class HealthScrollTouchListener implements View.OnTouchListener
{
    final HealthFragment healthFragment;
    
    HealthScrollTouchListener(HealthFragment healthfragment)
    {
        healthFragment = healthfragment;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is MotionEvent.ACTION_DOWN, so this runs once at the start of each gesture.
        if (motionevent.getAction() == 0)
        {
            int scrollY = healthFragment.webView.getScrollY();
            healthFragment.webView.scrollTo(healthFragment.webView.getScrollX(), 1 + healthFragment.webView.getScrollY());
            healthFragment.webView.scrollTo(healthFragment.webView.getScrollX(), scrollY);
        }
        return false;
    }
}
