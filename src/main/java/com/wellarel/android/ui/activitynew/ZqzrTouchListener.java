/*
 * On a touch-down on the activity's WebView (action 0), sends message 1 to the activity's handler
 * 500 ms later. Returning false lets the WebView still handle the touch itself.
 */
package com.wellarel.android.ui.activitynew;

import android.view.MotionEvent;
import android.view.View;

class ZqzrTouchListener implements android.view.View.OnTouchListener {
    final ZqzrActivity activity;

    ZqzrTouchListener(ZqzrActivity zqzractivity) {
        activity = zqzractivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if(view.getId() == activity.webView.getId() && motionevent.getAction() == 0) {
            activity.messageHandler.sendEmptyMessageDelayed(1, 500L);
        }
        return false;
    }
}
