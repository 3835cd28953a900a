/*
 * Records the content view's height as popupYOffset after the first layout pass, when that height
 * is known. It then unregisters itself, so later layouts leave the value unchanged.
 */
package com.wellarel.android.ui.activitynew;

import android.view.ViewTreeObserver;

class AutoTouBiaoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AutoTouBiaoActivity activity;

    AutoTouBiaoLayoutListener(AutoTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.popupYOffset = activity.contentView.getHeight();
        activity.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
