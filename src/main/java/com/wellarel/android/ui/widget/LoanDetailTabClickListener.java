/*
 * One instance is made per tab, each holding its own index, so a tap on any tab calls the owner's
 * setCurView with that tab's index.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

/**
 * Switches the owner to the tab index fixed when this listener was created.
 */
class LoanDetailTabClickListener implements View.OnClickListener {
    final LoanDetailOtherView owner;
    private final int index;

    LoanDetailTabClickListener(LoanDetailOtherView loanDetailOtherView, int index) {
        this.owner = loanDetailOtherView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.owner.setCurView(index);
    }
}
