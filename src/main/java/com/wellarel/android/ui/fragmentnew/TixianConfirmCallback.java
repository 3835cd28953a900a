/*
 * Confirmation dialog handler for TixianNowFragment that holds the amount and password captured
 * when the dialog was built. The positive button submits the withdrawal with them, and the
 * negative one only closes the dialog.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

/**
 * do withdraw when user clicks confirm
 */
class TixianConfirmCallback implements QueryDialogListener {
    final TixianNowFragment fragment;
    private final float amount;
    private final String password;
    private final QueryDialog dialog;

    TixianConfirmCallback(TixianNowFragment fragment,
            float amount, String password, QueryDialog dialog) {
        this.fragment = fragment;
        this.amount = amount;
        this.password = password;
        this.dialog = dialog;
    }

    @Override
    public void onNageclick() {
        dialog.dismiss();
    }

    @Override
    public void onPosiclick() {
        fragment.doTixian(amount, password);
        dialog.dismiss();
    }
}
