/*
 * Handles the reply to the status dialog's resent grab request. A successful reply with a money
 * field opens RedpacketsSendList for the dialog's model. Any error marks the model status 2 and
 * shows the dialog again in its sold-out layout.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StatusDialogResponseListener implements ResponseListener {
    final RedpacketStatusDialog dialog;

    StatusDialogResponseListener(RedpacketStatusDialog redpacketStatusDialog) {
        this.dialog = redpacketStatusDialog;
    }

    @Override
    public void onError(ResponseData data) {
        // Statuses 10 to 12 copy the server message into model.comment, and other error codes
        // leave the comment as it was.
        if (data.status == 10 || data.status == 11 || data.status == 12) {
            dialog.model.comment = data.message;
        }

        // show comes before bindRedpacket because the views it writes exist only once onCreate has
        // run.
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
