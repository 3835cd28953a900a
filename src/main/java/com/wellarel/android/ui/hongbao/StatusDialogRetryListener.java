/*
 * Retry handler that hides the dialog and resends the grab request for dialog.model. The reply may
 * show the dialog again.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

class StatusDialogRetryListener implements View.OnClickListener {
    final RedpacketStatusDialog dialog;

    StatusDialogRetryListener(RedpacketStatusDialog redpacketStatusDialog) {
        this.dialog = redpacketStatusDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.requestRedpacket(dialog.model);
    }

}
