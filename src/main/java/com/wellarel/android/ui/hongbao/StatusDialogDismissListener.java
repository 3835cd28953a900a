/*
 * Close-button click handler that dismisses the status dialog without touching its model or
 * sending a request.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

class StatusDialogDismissListener implements View.OnClickListener {
    final RedpacketStatusDialog dialog;

    StatusDialogDismissListener(RedpacketStatusDialog redpacketStatusDialog) {
        this.dialog = redpacketStatusDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
