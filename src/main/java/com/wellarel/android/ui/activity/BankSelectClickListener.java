/*
 * Confirms the bank highlighted in RechargeActivity's popup: it reads the Bank at
 * selectedBankIndex from bankAdapter, shows its bank_name, copies the index into pendingBankIndex
 * and then dismisses the popup.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.eneity.Bank;

class BankSelectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    BankSelectClickListener(RechargeActivity aActivity) {
        this.activity = aActivity;
    }

    public void onClick(View v) {
        this.activity.selectedBank = (Bank) this.activity.bankAdapter.getItem(this.activity.selectedBankIndex);
        this.activity.bankNameText.setText(this.activity.selectedBank.bank_name);
        this.activity.pendingBankIndex = this.activity.selectedBankIndex;
        this.activity.bankPopup.dismiss();
    }
}
