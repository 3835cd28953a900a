/*
 * Sold-out button handler that dismisses the dialog and opens RedpacketsSendList through its
 * context. It passes dialog.model as read at click time, not when the listener was made.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;
import android.view.View;

class StatusDialogSendListListener implements View.OnClickListener {
    final RedpacketStatusDialog dialog;

    StatusDialogSendListListener(RedpacketStatusDialog redpacketStatusDialog) {
        this.dialog = redpacketStatusDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent listIntent = new Intent(dialog.getContext(), RedpacketsSendList.class);
        listIntent.putExtra("model", dialog.model);
        dialog.getContext().startActivity(listIntent);
    }

}
