/*
 * Confirm dialog callback used before sending a registration code. Cancel only closes the dialog.
 * Confirm closes it, shows the loading bar and posts the phone number to the register-code
 * endpoint. The activity's responseListener receives the reply.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.widget.ConfirmDialog;
import com.wellarel.android.ui.widget.ConfirmDialogListener;

class SendCodeDialogListener implements ConfirmDialogListener {
    final RegisterSendCodeActivity activity;
    private final ConfirmDialog dialog;
    /**
     * This is the phone number captured when the dialog was built; it is the value sent on
     * confirm.
     */
    private final String phone;

    SendCodeDialogListener(RegisterSendCodeActivity registerSendCodeActivity, ConfirmDialog confirmDialog, String str) {
        this.activity = registerSendCodeActivity;
        this.dialog = confirmDialog;
        this.phone = str;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the loading bar appears, so the two never show together.
        this.dialog.dismiss();
        this.activity.showLoadingProgressBar();
        Bundle bundle = new Bundle();
        // The bundle key "phone" is the same name passed in the String array to postSubmit.
        bundle.putString("phone", this.phone);
        this.activity.goPost2(this.activity.responseListener, GenerateRequest.postSubmit("https://api.service.example/service/v1/user/getRegisteCodeEncrypt.json", bundle, new String[]{"phone"}, null));
    }
}
