package com.wellarel.android.ui.widget;

import android.view.View;

/**
 * Switches the owner to the tab index fixed when this listener was created.
 */
class TabClickListener2 implements View.OnClickListener {
    final LoanDetailOtherView owner;
    private final int index;

    TabClickListener2(LoanDetailOtherView loanDetailOtherView, int index) {
        this.owner = loanDetailOtherView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        TabClickListener2.this.owner.setCurView(index);
    }
}
