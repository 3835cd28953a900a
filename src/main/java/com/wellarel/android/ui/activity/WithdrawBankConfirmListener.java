/*
 * Confirms the highlighted bank in WithdrawActivity's popup. It shows its name with the card's
 * tail number, stores the index as pendingIndex and closes the popup.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.eneity.Bank;

class WithdrawBankConfirmListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawBankConfirmListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // banks is keyed by bank_id, and selectedIndex holds a bank_id here and not a list
        // position.
        activity.selectedBank = (Bank) activity.banks.get(activity.selectedIndex);
        activity.cardNameView.setText(activity.selectedBank.bank_name + " 尾数:" + activity.selectedBank.bank_num);
        activity.pendingIndex = activity.selectedIndex;
        activity.bankPopup.dismiss();
    }
}
