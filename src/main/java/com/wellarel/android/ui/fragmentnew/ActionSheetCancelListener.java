/*
 * Handles the cancel button of ActionSheetDialog: it runs the dialog's cancel callback when one is
 * set, then dismisses the dialog either way.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

/**
 *  cancel button of ActionSheetDialog
 */
class ActionSheetCancelListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionSheetCancelListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.cancelCallback != null) {
            dialog.cancelCallback.onCancel();
        }
        dialog.dismiss();
    }
}
