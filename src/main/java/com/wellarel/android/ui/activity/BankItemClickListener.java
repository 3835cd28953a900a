/*
 * Moves the highlight in RechargeActivity's bank grid to the tapped item by clearing the old index
 * through updateBankItem, storing the new index, then highlighting it.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeActivity activity;

    BankItemClickListener(RechargeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the item that is already selected does nothing, so its highlight is never
        // cleared and set again.
        if (this.activity.selectedBankIndex != position) {
            this.activity.updateBankItem(this.activity.selectedBankIndex, false);
            this.activity.selectedBankIndex = position;
            this.activity.updateBankItem(position, true);
        }
    }
}
