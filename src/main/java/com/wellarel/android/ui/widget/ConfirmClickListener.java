/*
 * Click handler for CompactDialog's confirm view: calls the dialog's listener if one is set, then
 * always dismisses the dialog.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CompactDialog dialog;

    ConfirmClickListener(CompactDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismiss();
    }
}
