/*
 * Dialog button handler that TixianInfoResponseListener uses when a withdraw-info reply asks for a
 * bank card. It opens MyBankCardAddActivity and then calls the fragment's finish(). The button
 * index is ignored, so every button of that dialog does the same.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.ui.activitynew.MyBankCardAddActivity;

/**
 * goto MyBankCardAddActivity
 */
class AddBankCardDialogListener implements DialogInterface.OnClickListener {
    final TixianInfoResponseListener parent;

    AddBankCardDialogListener(TixianInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(parent.fragment.getActivity(), MyBankCardAddActivity.class);
        parent.fragment.startActivity(intent);
        parent.fragment.finish();
    }
}
