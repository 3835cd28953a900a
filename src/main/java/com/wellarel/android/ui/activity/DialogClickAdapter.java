/*
 * Connects a QueryDialog's buttons to PasswordManageActivity: positive retries loadRealNameStatus
 * and closes the dialog, negative closes the dialog and finishes the activity.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class DialogClickAdapter implements QueryDialogListener {
    final PasswordManageActivity activity;
    private final QueryDialog dialog;

    DialogClickAdapter(PasswordManageActivity aActivity, QueryDialog aDialog) {
        this.activity = aActivity;
        this.dialog = aDialog;
    }

    @Override // com.wellarel.android.ui.fragment.QueryDialogListener
    public void onPosiclick() {
        // The status request is started before the dialog is dismissed.
        this.activity.loadRealNameStatus();
        this.dialog.dismiss();
    }

    @Override // com.wellarel.android.ui.fragment.QueryDialogListener
    public void onNageclick() {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
