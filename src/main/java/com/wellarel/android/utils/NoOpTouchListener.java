/*
 * Touch handler installed as the bubble popup's interceptor in AppUtils.showPopup. It returns
 * false so the popup's own touch handling still runs.
 */
package com.wellarel.android.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 显示气泡的触摸拦截器，onTouch返回false，不拦截触摸事件
 * 
 */
class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
