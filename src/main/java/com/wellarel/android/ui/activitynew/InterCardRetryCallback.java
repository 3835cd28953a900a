/*
 * When the dialog is confirmed, calls showSheet for the card position captured at construction, so
 * the sheet for that same card opens again.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragmentnew.ConfirmCallback;

class InterCardRetryCallback implements ConfirmCallback {

    final InterCardListActivity activity;
    private final int position;

    InterCardRetryCallback(InterCardListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.showSheet(position);
    }
}
