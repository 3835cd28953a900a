/*
 * Fills the list in BankListDialog from a response whose resultStr holds a bracketed,
 * comma-separated list of quoted bank names. A failed response, an empty string or an empty
 * bracket pair shows the message and closes the dialog.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ArrayAdapter;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class BankListListener implements ResponseListener {
    final BankListDialog dialog;

    BankListListener(BankListDialog bankListDialog) {
        dialog = bankListDialog;
    }

    @Override
    public void onError(ResponseData info) {
        dialog.closeLoadingProgressBar();
        ToastUtils.showToast(info.message);
        dialog.finish();
    }

    @Override
    public void onSuccess(ResponseData info) {
        dialog.closeLoadingProgressBar();
        // The empty-string case is handled before the substring below, which removes one character
        // from each end.
        if(!info.isSuccess() || info.resultStr.equals("")){
            ToastUtils.showToast(info.message);
            dialog.finish();
            return;
        }
        // strip the surrounding brackets and the quotes around each name
        String src = info.resultStr.substring(1, info.resultStr.length() - 1);
        if (src.isEmpty()) {
            ToastUtils.showToast(info.message);
            dialog.finish();
            return;
        }
        // Traced through: ["A","B"] becomes "A","B", which splits into "A" and "B", and the loop
        // trims each one to A and B.
        String[] strArray = src.split(",");
        for (int i = 0; i < strArray.length; i++) {
            strArray[i] = strArray[i].substring(1, strArray[i].length() - 1);
        }
        // The adapter is set only once, so a later response does not replace names that are
        // already shown.
        if (dialog.bankAdapter == null) {
            dialog.bankAdapter = new ArrayAdapter<String>(dialog, R.layout.activity_spiner_list, R.id.spinner_list_item,
                    strArray);
            dialog.bankListView.setAdapter(dialog.bankAdapter);
        }
    }

}
