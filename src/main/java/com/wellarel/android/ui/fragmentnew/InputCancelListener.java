/*
 * Cancel button handler for InputDialog: it calls onPinConfirmed on the dialog's cancelCallback
 * when that is set, then dismisses the dialog.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

/**
 *  cancel button of InputDialog
 */
class InputCancelListener implements View.OnClickListener {
    final InputDialog dialog;

    InputCancelListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelCallback != null) {
            dialog.cancelCallback.onPinConfirmed();
        }
        dialog.dismiss();
    }

}
