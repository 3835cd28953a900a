/*
 * Confirm button handler for InputDialog: it calls onSelected on the confirmCallback when that is
 * set, and dismisses the dialog afterwards.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

/**
 *  confirm button of InputDialog
 */
class InputConfirmListener implements android.view.View.OnClickListener {
    final InputDialog dialog;

    InputConfirmListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onSelected();
        }
        dialog.dismiss();
    }

}
