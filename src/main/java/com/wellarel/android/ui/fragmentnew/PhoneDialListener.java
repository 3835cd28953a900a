/*
 * Confirm-dialog handler for PersonFragment2: confirming opens the dialer with the stored phone
 * number, and both confirm and cancel dismiss the dialog passed in at construction.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.net.Uri;

import com.wellarel.android.ui.widget.ConfirmDialog;
import com.wellarel.android.ui.widget.ConfirmDialogListener;

/**
 * for dialing phone number
 */
class PhoneDialListener implements ConfirmDialogListener {
    final PersonFragment2 fragment;
    private final String phone;
    private final ConfirmDialog dialog;

    PhoneDialListener(PersonFragment2 fragment, String phone,
                      ConfirmDialog dialog){
        this.fragment = fragment;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The number is appended to tel: as is, so a value of 400-123 becomes tel:400-123.
        Intent intent = new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        fragment.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
