/*
 * Handles a reply carrying a tag flag for the send screen, closing the loading bar in either
 * callback. A non-zero tag reveals the PIN and options views. A zero tag, or a reply without a
 * numeric tag, leaves both views as they were.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class TagResponseListener implements ResponseListener {
    final RedpacketSendActivity activity;

    TagResponseListener(RedpacketSendActivity redpacketSendActivity) {
        this.activity = redpacketSendActivity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        try {
            JSONObject jo = new JSONObject(data.resultStr);
            if (jo.getInt("tag") != 0) {
                activity.pinView.setVisibility(View.VISIBLE);
                activity.optionsView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
