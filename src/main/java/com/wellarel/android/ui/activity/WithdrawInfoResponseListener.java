/*
 * Loads the withdrawal details on WithdrawActivity and picks the initial bank card. Failures clear
 * the card label, disable the card selector and keep the message in noBankMessage. Success stores
 * WithdrawInfo, builds bankAdapter, indexes banks by bank_id and chooses the card. It then fills
 * the card, balance and free-amount labels.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.BankAdapter;
import com.wellarel.android.utils.ToastUtils;

class WithdrawInfoResponseListener implements ResponseListener {

    final WithdrawActivity activity;

    WithdrawInfoResponseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.cardNameView.setText("");
        activity.cardSelectView.setEnabled(false);
        activity.noBankMessage = data.message;
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        // A null result is handled exactly like a failed reply.
        if (!data.isSuccess() || data.result == null) {
            ToastUtils.showToast(data.message);
            activity.noBankMessage = data.message;
            activity.cardNameView.setText("");
            activity.cardSelectView.setEnabled(false);
            return;
        }
        LogUtil.info("command", data.result.toString());
        activity.withdrawInfo = (WithdrawInfo) data.result;
        // last_bank_id seeds the selection, so selectedIndex holds a bank id from here on.
        activity.selectedIndex = activity.withdrawInfo.last_bank_id;
        activity.bankAdapter = new BankAdapter(activity, activity.withdrawInfo.banklist);
        activity.cardSelectView.setEnabled(true);
        // Filling banks by bank_id lets the selection and confirm listeners look banks up by id.
        for (Bank bank : activity.withdrawInfo.banklist) {
            activity.banks.put(bank.bank_id, bank);
        }

        // A last_bank_id of 0 picks the first bank in banklist. If that bank's bank_id is 7,
        // selectedIndex becomes 7.
        if (activity.selectedIndex != 0) {
            activity.selectedBank = (Bank) activity.banks.get(activity.selectedIndex);
        } else {
            activity.selectedBank = activity.withdrawInfo.banklist.get(0);
            activity.selectedIndex = activity.selectedBank.bank_id;
        }
        // pendingIndex starts equal to the selection, matching what the confirm listener sets.
        activity.pendingIndex = activity.selectedIndex;
        // This overwrites imgSrc on the chosen Bank object with the default card drawable.
        activity.selectedBank.imgSrc = R.drawable.bank_default_card;
        activity.cardNameView.setText(activity.selectedBank.bank_name + " 尾数:" + activity.selectedBank.bank_num);
        // cardNumberView shows account_money in brackets, and bankNameView shows free_money in
        // yuan.
        activity.cardNumberView.setText("[" + activity.withdrawInfo.account_money + "元]" + activity.getString(R.string.withdraw_available));
        activity.bankNameView.setText(activity.withdrawInfo.free_money + "元");
    }
}
