/*
 * OK-button handler for ErrorDialogListener's error dialog; it calls the main fragment's update
 * with the url taken from the error response.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    final ErrorDialogListener owner;

    RetryClickListener(ErrorDialogListener errordialoglistener, String s) {
        owner = errordialoglistener;
        url = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.fragment.update(url);
    }

    private final String url;
}
