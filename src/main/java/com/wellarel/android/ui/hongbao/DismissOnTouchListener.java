/*
 * Touch hook that closes the main screen's popup menu if it is showing and drops the reference. It
 * returns false so the touch still reaches the view's own handling.
 */
package com.wellarel.android.ui.hongbao;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
    final RedpacketsMain main;

    DismissOnTouchListener(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (main.menuPopup != null && main.menuPopup.isShowing()) {
            main.menuPopup.dismiss(); // 响应点击事件之前关闭菜单
            main.menuPopup = null;
        }
        return false;
    }
}
