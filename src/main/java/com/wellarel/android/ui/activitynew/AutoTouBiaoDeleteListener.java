/*
 * Confirms deletion of one auto-bid setting from a QueryDialog. The positive button shows the
 * loading indicator and posts the stored id to the delete endpoint, and the activity's
 * refreshListener receives the reply. Either button dismisses the dialog.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class AutoTouBiaoDeleteListener implements QueryDialogListener {

    private final AutoTouBiaoActivity activity;

    private final String borrowId;

    private final QueryDialog confirmDialog;

    AutoTouBiaoDeleteListener(AutoTouBiaoActivity activity, String borrowId, QueryDialog confirmDialog) {
        this.activity = activity;
        this.borrowId = borrowId;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onPosiclick() {
        activity.showLoadingProgressBar();
        Bundle nv = new Bundle();
        nv.putString("id", borrowId);
        // Only "id" is named as a field to submit, so the request carries exactly that one value.
        // The dialog is closed as soon as goPost returns, not after the reply arrives.
        activity.goPost(activity.refreshListener,
                GenerateRequest.postSubmit("https://www.lending-platform.example/service/v2/autoborrow/del", nv,
                        new String[] { "id" }, null));
        confirmDialog.dismiss();
    }

    @Override
    public void onNageclick() {
        confirmDialog.dismiss();
    }
}
