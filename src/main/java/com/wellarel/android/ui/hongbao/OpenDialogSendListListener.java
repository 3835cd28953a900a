/*
 * Look-back button handler for a packet that can no longer be grabbed. It dismisses the dialog and
 * starts RedpacketsSendList from the dialog's context, passing the model captured at bind time
 * under "model".
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.eneity.RedpacketModel;

class OpenDialogSendListListener implements View.OnClickListener {
    final RedpacketOpenDialog dialog;

    private final RedpacketModel model;

    OpenDialogSendListListener(RedpacketOpenDialog redpacketOpenDialog, RedpacketModel model) {
        this.dialog = redpacketOpenDialog;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent listIntent = new Intent(dialog.getContext(), RedpacketsSendList.class);
        listIntent.putExtra("model", model);
        dialog.getContext().startActivity(listIntent);
    }

}
