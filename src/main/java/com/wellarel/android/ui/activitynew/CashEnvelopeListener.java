/*
 * Loads the user's cash envelopes for ChongZhiActivity. The JSON in resultStr is parsed into
 * activity.envelopes through CashEnvelopeTypeToken. When the list has entries, a "don't use an
 * envelope" entry with id 0 is put first and the spinner gets its adapter and a
 * CashEnvelopeSelectListener. When it is empty, the spinner is hidden and a no-envelopes message,
 * icon and cash_layout are shown.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.wellarel.android.R;
import com.wellarel.android.eneity.CashEnvelope;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class CashEnvelopeListener implements ResponseListener {
    final ChongZhiActivity activity;

    CashEnvelopeListener(ChongZhiActivity chongZhiActivity) {
        activity = chongZhiActivity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(info.message);
    }

    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        if (!info.isSuccess()) {
            ToastUtils.showToast(info.message);
        } else {
            activity.envelopes = new Gson().fromJson(info.resultStr, new CashEnvelopeTypeToken(this).getType());
            if (activity.envelopes.size() > 0) {
                CashEnvelopeAdapter adapter = new CashEnvelopeAdapter(activity);
                CashEnvelope cashEnvelope = new CashEnvelope();
                cashEnvelope.setMoneyLabel("不使用红包");
                cashEnvelope.setCashEnvelopeId(0);
                // The opt-out entry goes to index 0, so spinner position 0 means no envelope. Its
                // id of 0 is what TouziResultListener treats as nothing chosen, since it requires
                // getCashEnvelopeId() > 0.
                activity.envelopes.add(0, cashEnvelope);
                activity.envelopeSpinner.setAdapter(adapter);
                // The selection listener is given this listener so that it can reach the
                // activity's envelopes and selectedEnvelope.
                activity.envelopeSpinner.setOnItemSelectedListener(new CashEnvelopeSelectListener(this));
                activity.titleView.setVisibility(View.GONE);
            } else {
                activity.envelopeSpinner.setVisibility(View.GONE);
                activity.titleView.setText("当前没有可用红包");
                activity.envelopeIcon.setVisibility(View.VISIBLE);
                LinearLayout layout = (LinearLayout) activity.findViewById(R.id.cash_layout);
                layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
