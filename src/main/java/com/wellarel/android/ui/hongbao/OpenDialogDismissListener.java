/*
 * Close-button click handler that only dismisses the open-packet dialog it was built with.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

class OpenDialogDismissListener implements View.OnClickListener {
    final RedpacketOpenDialog dialog;

    OpenDialogDismissListener(RedpacketOpenDialog redpacketOpenDialog) {
        this.dialog = redpacketOpenDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
