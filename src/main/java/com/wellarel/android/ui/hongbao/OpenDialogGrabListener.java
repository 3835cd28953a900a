/*
 * Open-button handler for a packet that can still be grabbed. It hides the dialog, then sends the
 * grab request for the model captured when this listener was bound.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

import com.wellarel.android.eneity.RedpacketModel;

class OpenDialogGrabListener implements View.OnClickListener {
    final RedpacketOpenDialog dialog;

    private final RedpacketModel model;

    OpenDialogGrabListener(RedpacketOpenDialog redpacketOpenDialog, RedpacketModel model) {
        this.dialog = redpacketOpenDialog;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.requestRedpacket(model);
    }

}
