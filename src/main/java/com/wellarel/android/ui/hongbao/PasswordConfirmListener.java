/*
 * Confirm hook for the PIN dialog. It copies the entered password into the send activity, then
 * submits the red packet only if the password is non-null and not blank after trimming.
 */
package com.wellarel.android.ui.hongbao;

import com.wellarel.android.ui.fragment.DialogConfirmListener;
import com.wellarel.android.ui.fragment.DialogHongbaoPinclass;
import com.wellarel.android.utils.ToastUtils;

class PasswordConfirmListener implements DialogConfirmListener {
    final RedpacketSendActivity activity;

    private final DialogHongbaoPinclass pinDialog;

    PasswordConfirmListener(RedpacketSendActivity redpacketSendActivity, DialogHongbaoPinclass pinclass) {
        this.activity = redpacketSendActivity;
        this.pinDialog = pinclass;
    }

    @Override
    public void onConfirm() {
        activity.pinPassword = pinDialog.getPassword();
        // For example, "   " trims to empty and only shows the prompt, yet pinPassword still keeps
        // the untrimmed value.
        if (activity.pinPassword == null || "".equals(activity.pinPassword.trim())) {
            ToastUtils.showToast("请输入交易密码");
        } else {
            activity.submitRedpacket();
        }

    }

}
