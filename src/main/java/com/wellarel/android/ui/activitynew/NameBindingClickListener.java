/*
 * Opens the name binding screen when the dialog button is pressed, then finishes the owning
 * withdraw activity. Unlike the other two dialog listeners, it uses plain startActivity with no
 * request code.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

class NameBindingClickListener implements DialogInterface.OnClickListener {
    final WithdrawInfoListener owner;

    NameBindingClickListener(WithdrawInfoListener withdrawInfoListener) {
        this.owner = withdrawInfoListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.owner.activity, UserNameBindingActivity.class);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
}
