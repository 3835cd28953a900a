/*
 * Calls toggleMenu and then shows main.menuPopup under the title bar's send view, so toggleMenu
 * must leave menuPopup non-null.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

import com.wellarel.android.R;

class DropDownClickListener implements View.OnClickListener {
    final RedpacketsMain main;

    DropDownClickListener(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public void onClick(View v) {
        main.toggleMenu();
        main.menuPopup.showAsDropDown(main.titleBar.findViewById(R.id.tv_send_packaes));
    }
}
