/*
 * Confirm callback for the contract dialog built in ProductInfoListener; confirming opens
 * PersonContractActivity from the owning main fragment with no extras, unlike the launch in
 * FadadaContractListener.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;

import com.wellarel.android.ui.activitynew.PersonContractActivity;
import com.wellarel.android.ui.widget.ConfirmListener;

class ContractDialogCallback implements ConfirmListener {
    final ProductInfoListener owner;

    ContractDialogCallback(ProductInfoListener productinfolistener) {
        owner = productinfolistener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.fragment.getActivity(), PersonContractActivity.class);
        owner.fragment.startActivity(intent);
    }
}
