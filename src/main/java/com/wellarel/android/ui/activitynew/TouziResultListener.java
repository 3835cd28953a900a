/*
 * Handles the result of submitting an investment from ChongZhiActivity. Both paths hide the
 * loading bar and call requestVerify. An error shows the message and, when the text mentions
 * real-name verification, opens UserNameBindingActivity. A success sends an update broadcast and a
 * local money-change broadcast, then replaces the screen with TouziActivity, which is given the
 * title, mode, expected income, result, id and envelope label.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class TouziResultListener implements ResponseListener {
    final ChongZhiActivity activity;

    TouziResultListener(ChongZhiActivity chongZhiActivity) {
        activity = chongZhiActivity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(info.message);
        activity.requestVerify();
        // The check is a plain substring search in the server message.
        if (info.message.indexOf("实名认证") != -1) {
            Intent intent = new Intent(activity, UserNameBindingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        activity.requestVerify();
        if (!info.isSuccess()) {
            ToastUtils.showToast(info.message);
        } else {
            // The update goes out as a normal system broadcast. The money-change notice goes only
            // through LocalBroadcastManager, so only receivers registered in this process get it.
            Intent intent2 = new Intent("com.wellarel.android.ui.RECEIVER_UPDATE");
            activity.sendBroadcast(intent2);
            Intent intent = new Intent("com.wellarel.android.PersonFragment.MONEY_CHANGE");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            TouziNowResult result = (TouziNowResult) info.result;
            Intent mIntent = new Intent(activity, TouziActivity.class);
            mIntent.putExtra("title", activity.getIntent().getStringExtra("title"));
            mIntent.putExtra("mode", activity.investDetail.ispreloan);
            mIntent.putExtra("intertent", activity.expectedIncome);
            mIntent.putExtra("result", result);
            mIntent.putExtra("id", activity.investDetail.id);
            // 红包说明标签
            mIntent.putExtra("CashEnvelopeVal",
                    activity.selectedEnvelope != null
                    && activity.selectedEnvelope.getCashEnvelopeId() > 0 ? activity.selectedEnvelope
                            .getMoneyLabel() : "0");
            // finish() only schedules this activity to close, so the following startActivity still
            // runs from it, and all extras were read beforehand.
            activity.finish();
            activity.startActivity(mIntent);
        }
    }
}
