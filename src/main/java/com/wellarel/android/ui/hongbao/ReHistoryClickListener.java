/*
 * Menu item handler that closes and nulls the popup menu if it is showing. It then opens
 * RedpacketsReHistory with no extras, unlike HistoryClickListener, which passes a model.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;
import android.view.View;

class ReHistoryClickListener implements View.OnClickListener {
    final RedpacketsMain main;

    ReHistoryClickListener(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public void onClick(View v) {
        if (main.menuPopup != null && main.menuPopup.isShowing()) {
            main.menuPopup.dismiss(); // 响应点击事件之前关闭菜单
            main.menuPopup = null;
        }

        Intent intent = new Intent(main, RedpacketsReHistory.class);
        main.startActivity(intent);
    }
}
