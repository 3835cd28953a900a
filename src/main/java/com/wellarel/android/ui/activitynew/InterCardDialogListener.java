/*
 * Reacts to the two buttons of an InterCardListActivity message dialog. The negative button does
 * nothing. The positive button, when refreshOnConfirm was set, shows the loading bar and reloads
 * the card list from page 1.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragment.QueryDialogListener;

class InterCardDialogListener implements QueryDialogListener {
    final InterCardListActivity activity;
    private final boolean refreshOnConfirm;

    InterCardDialogListener(InterCardListActivity activity, boolean refreshOnConfirm) {
        this.activity = activity;
        this.refreshOnConfirm = refreshOnConfirm;
    }

    @Override
    public void onNageclick() {
    }

    @Override
    public void onPosiclick() {
        if (refreshOnConfirm) {
            activity.showLoadingProgressBar();
            activity.pageNo = 1;
            activity.loadList();
        }
    }
}
