/*
 * Handles the confirm button of ActionSheetDialog: the confirm callback, when set, runs first, and
 * the dialog is dismissed even when there is no callback.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

/**
 * confirm button of ActionSheetDialog
 */
class ActionSheetConfirmListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionSheetConfirmListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onConfirm();
        }
        dialog.dismiss();
    }
}
