/*
 * Handles the response that loads withdraw details into PersonTixianActivity. On error it checks
 * the message for three fixed phrases, in order. The first match shows a dialog whose button opens
 * the mobile binding, bank card or name binding screen and closes this activity. Any other error
 * is toasted and the activity finishes. On success it stores the WithdrawInfo2 result and fills
 * the amount, free-count, fee and bank views from it.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.WithdrawInfo2;
import com.wellarel.android.lianlian.BaseHelper;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

class WithdrawInfoListener implements ResponseListener {
    final PersonTixianActivity activity;

    WithdrawInfoListener(PersonTixianActivity personTixianActivity) {
        this.activity = personTixianActivity;
    }


    @Override
    public void onError(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        String str = responseData.message;
        // The checks run in order, so a message containing several phrases is routed by the first
        // one found.
        if (str.indexOf("手机认证") != -1) {
            BaseHelper.showDialog(this.activity, "提示", responseData.message, new MobileBindingClickListener(this));
        } else if (str.indexOf("绑定银行") != -1) {
            BaseHelper.showDialog(this.activity, "提示", responseData.message, new BankCardAddClickListener(this));
        } else if (str.indexOf("身份认证") != -1) {
            BaseHelper.showDialog(this.activity, "提示", responseData.message, new NameBindingClickListener(this));
        } else {
            ToastUtils.showToast(responseData.message);
            this.activity.finish();
        }
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        if (!responseData.isSuccess() || responseData.result == null) {
            ToastUtils.showToast(responseData.message);
            return;
        }
        // The stored withdrawInfo is shared with the activity, which can read it after this
        // callback.
        this.activity.withdrawInfo = (WithdrawInfo2) responseData.result;
        // formatDoubleNoGrouping formats account_money without grouping separators.
        this.activity.withdrawTipText.setText(NumberFormatUtils.formatDoubleNoGrouping(this.activity.withdrawInfo.account_money));
        // The fee summary is reset to zeros until a fee response supplies real values.
        this.activity.showFeeSummary(0.0d, 0.0d, 0.0d);
        this.activity.accountMoneyText.setText(String.valueOf(this.activity.withdrawInfo.free_withdraw_count));
        // An exact 0.0 pay_money hides the fee row; any other value shows it with trailing zeros
        // trimmed by trimDoubleZeros.
        if (this.activity.withdrawInfo.pay_money != 0.0d) {
            this.activity.feeLayout.setVisibility(View.VISIBLE);
            this.activity.arrivalText.setText(NumberFormatUtils.trimDoubleZeros(this.activity.withdrawInfo.pay_money));
        } else {
            this.activity.feeLayout.setVisibility(View.GONE);
        }
        // The free-withdraw checkbox appears only when free_withdraw_count is not 0.
        if (this.activity.withdrawInfo.free_withdraw_count == 0) {
            this.activity.freeChanceCheck.setVisibility(View.GONE);
        } else {
            this.activity.freeChanceCheck.setVisibility(View.VISIBLE);
        }
        // Only the first bank in bank_list is shown. With a null or empty list, the bank views
        // keep their current text and tag.
        if (this.activity.withdrawInfo.bank_list != null && this.activity.withdrawInfo.bank_list.size() > 0) {
            Bank bank = (Bank) this.activity.withdrawInfo.bank_list.get(0);
            this.activity.bankView.setText(bank.bank_name);
            // The number is wrapped in parentheses, so a bank_num of 6222 shows as "(6222)".
            this.activity.bankNameText.setText("(" + bank.bank_num + ")");
            // The bank id is kept as bankView's tag as an Integer.
            this.activity.bankView.setTag(Integer.valueOf(bank.id));
        }
    }
}
