/*
 * Handles the reply to the open dialog's grab request. A successful reply that has a money field
 * opens RedpacketsSendList for the dialog's model. An error shows the dialog again in its gray
 * layout, except status 13, which toasts and closes it.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OpenDialogResponseListener implements ResponseListener {
    final RedpacketOpenDialog dialog;

    OpenDialogResponseListener(RedpacketOpenDialog redpacketOpenDialog) {
        this.dialog = redpacketOpenDialog;
    }

    @Override
    public void onError(ResponseData data) {
        // Statuses 10 to 12 add a toast and then fall through to the re-show below. Status 13
        // returns early instead.
        if (data.status == 10 || data.status == 11 || data.status == 12) {
            ToastUtils.showToast(data.message);
        } else if (data.status == 13) {
            ToastUtils.showToast(data.message);
            dialog.dismiss();
            return;

        }

        // Setting status to 2 sends bindRedpacket down its non-1 branch, so the dialog reappears
        // with the gray icon and look-back button.
        dialog.model.status = 2;
        dialog.show();
        dialog.bindRedpacket(dialog.model);

    }

    @Override
    public void onSuccess(ResponseData data) {
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
        } else {
            try {
                JSONObject jo = new JSONObject(data.resultStr);
                // throws when the result carries no money field
                jo.getDouble("money");
                Intent openIntent = new Intent(dialog.getContext(), RedpacketsSendList.class);
                openIntent.putExtra("model", dialog.model);
                dialog.getContext().startActivity(openIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
