/*
 * Opens the bank-card adding screen when the dialog button is pressed, waiting for request code 1.
 * Then it finishes the activity held by the owning WithdrawInfoListener.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

class BankCardAddClickListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the withdraw activity that both starts the new screen and is closed
     * afterwards.
     */
    final WithdrawInfoListener owner;

    BankCardAddClickListener(WithdrawInfoListener withdrawInfoListener) {
        this.owner = withdrawInfoListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.owner.activity, MyBankCardAddActivity.class);
        this.owner.activity.startActivityForResult(intent, 1);
        this.owner.activity.finish();
    }
}
