/*
 * Copies rootView's height into popupOffsetY once layout has run, then unregisters itself so that
 * later layout passes do not overwrite the value.
 */
package com.wellarel.android.ui.activitynew;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AutoYuYue2Activity activity;

    LayoutHeightListener(AutoYuYue2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.popupOffsetY = activity.rootView.getHeight();
        activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
