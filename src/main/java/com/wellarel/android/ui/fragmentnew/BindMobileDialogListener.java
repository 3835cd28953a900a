/*
 * Dialog button handler that TixianInfoResponseListener uses when a withdraw-info reply asks for
 * mobile verification. It opens UserMobileBindingActivity and then calls the fragment's finish().
 * The button index is ignored, so every button behaves the same.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.ui.activitynew.UserMobileBindingActivity;

/**
 *  goto UserMobileBindingActivity
 */
class BindMobileDialogListener implements DialogInterface.OnClickListener {
    final TixianInfoResponseListener parent;

    BindMobileDialogListener(TixianInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(parent.fragment.getActivity(), UserMobileBindingActivity.class);
        parent.fragment.startActivity(intent);
        parent.fragment.finish();
    }
}
