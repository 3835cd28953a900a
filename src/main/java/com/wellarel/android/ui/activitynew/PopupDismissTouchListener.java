/*
 * Dismisses the given popup on any touch of the view it is attached to, if the popup exists and is
 * showing. It returns false so the touch still reaches the view's normal handling.
 */
package com.wellarel.android.ui.activitynew;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissTouchListener implements View.OnTouchListener {
    final AutoYuYue2Activity activity;
    private final PopupWindow popup;

    PopupDismissTouchListener(AutoYuYue2Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popup = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return false;
    }
}
