package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneity.Bank;

/**
 * Moves the bank highlight in WithdrawActivity's list. It maps the tapped position to its Bank
 * through bankAdapter and tracks the selection by bank_id.
 */
class WithdrawBankItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawActivity activity;

    WithdrawBankItemClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bank bank = (Bank) activity.bankAdapter.getItem(i);
        // The tapped position is compared by the bank's id, so a bank with bank_id 12 at row 0
        // stores 12. setBankSelected receives bank ids.
        if (activity.selectedIndex != bank.bank_id) {
            activity.setBankSelected(activity.selectedIndex, false);
            activity.selectedIndex = bank.bank_id;
            activity.setBankSelected(activity.selectedIndex, true);
        }
    }
}
