/*
 * Parses the withdraw fee response and passes three fee values to PersonTixianActivity. The
 * showError flag set at construction controls two things. It decides whether errors are toasted,
 * and whether a fee dialog for the stored amount opens after a successful load.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeeResponseListener implements ResponseListener {
    final PersonTixianActivity activity;
    private final double amount;
    /**
     * When false, the request runs silently: there is no error toast and no dialog, and only the
     * fee summary updates.
     */
    private final boolean showError;

    FeeResponseListener(PersonTixianActivity personTixianActivity, boolean z, double d2) {
        this.activity = personTixianActivity;
        this.showError = z;
        this.amount = d2;
    }


    @Override
    public void onError(ResponseData responseData) {
        if (this.showError) {
            ToastUtils.showToast(responseData.message);
        }
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        try {
            JSONObject jSONObject = new JSONObject(responseData.resultStr);
            // Any of the three fields missing from the JSON falls back to 0.0.
            double optDouble = jSONObject.optDouble("withdraw_fee", 0.0d);
            double optDouble2 = jSONObject.optDouble("withdraw_fee1", 0.0d);
            double optDouble3 = jSONObject.optDouble("withdraw_fee2", 0.0d);
            this.activity.showFeeSummary(optDouble, optDouble2, optDouble3);
            if (this.showError) {
                // The dialog gets the requested amount and only the first fee, withdraw_fee.
                this.activity.showFeeDialog(this.amount, optDouble);
            }
        } catch (JSONException e) {
            // If resultStr is not a valid JSON object, the exception is printed and neither the
            // summary nor the dialog changes.
            e.printStackTrace();
        }
    }
}
