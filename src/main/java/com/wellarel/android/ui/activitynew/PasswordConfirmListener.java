/*
 * Runs when the fee confirmation dialog is confirmed. It reads the payment password typed into the
 * dialog and starts the withdrawal for the amount captured at construction.
 */
package com.wellarel.android.ui.activitynew;

import android.text.TextUtils;

import com.wellarel.android.ui.fragmentnew.ConfirmListener;
import com.wellarel.android.utils.ToastUtils;

class PasswordConfirmListener implements ConfirmListener {
    final PersonTixianActivity activity;
    /**
     * This is the amount fixed when the dialog was built, not the value of the amount field at
     * confirm time.
     */
    private final double amount;

    PasswordConfirmListener(PersonTixianActivity personTixianActivity, double d2) {
        this.activity = personTixianActivity;
        this.amount = d2;
    }

    @Override
    public void onConfirm() {
        String trim = this.activity.feeConfirmDialog.getPasswordInput();
        // Input that is empty or only whitespace gets a prompt toast, and no withdrawal request is
        // made.
        if (TextUtils.isEmpty(trim.trim())) {
            ToastUtils.showToast("请输入支付密码");
        } else {
            // The untrimmed text is passed on; trimming is used only for the emptiness check.
            this.activity.doWithdraw(this.amount, trim);
        }
    }
}
