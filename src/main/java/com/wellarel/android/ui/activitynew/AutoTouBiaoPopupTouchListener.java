/*
 * Dismisses the given popup on any touch of the view it is attached to, if the popup is showing.
 * Returning false leaves the touch unconsumed, so the view still handles it normally.
 */
package com.wellarel.android.ui.activitynew;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class AutoTouBiaoPopupTouchListener implements View.OnTouchListener {

    private final AutoTouBiaoActivity activity;
    private final PopupWindow popupWindow;


    AutoTouBiaoPopupTouchListener(AutoTouBiaoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击外部消失
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return false;
    }
}
