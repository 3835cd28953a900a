/*
 * Handles the reply to the recharge-and-invest submission from ChongZhiActivity. Both success and
 * error first dismiss the loading bar and call requestVerify on the activity. A successful reply's
 * JSON text is parsed into a TouziNowResult. That result goes to TouziActivity together with the
 * activity's title, loan mode, expected income and product id. A malformed reply is only logged,
 * and the screen stays open.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChongZhiResultListener implements ResponseListener {


    final ChongZhiActivity activity;

    ChongZhiResultListener(ChongZhiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
        activity.requestVerify();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        // requestVerify runs before the success check, so it happens whatever the outcome.
        activity.requestVerify();
        if (data.isSuccess()) {
            final JSONObject json;
            try {
                json = new JSONObject(data.resultStr);
                TouziNowResult result = new TouziNowResult();
                result.invest_id = json.getString("invest_id");
                // Reward money, account money and signFlag are fixed at 0 rather than read from
                // the reply.
                result.reward_money = 0;
                // "interest" and "money" arrive as strings. A non-numeric value throws
                // NumberFormatException, which is caught and logged below.
                result.investor_interest = Float.parseFloat(json.getString("interest"));
                result.account_money = 0;
                result.invest_money = Float.parseFloat(json.getString("money"));
                result.extend_profit_info = json.getString("extend_profit_info");
                result.signFlag = 0;
                Intent intent = new Intent(activity, TouziActivity.class);
                intent.putExtra("title", activity.getIntent().getStringExtra("title"));
                intent.putExtra("mode", activity.investDetail.ispreloan);
                intent.putExtra("intertent", activity.expectedIncome);
                intent.putExtra("result", result);
                intent.putExtra("id", activity.investDetail.id);
                // The recharge screen is closed before TouziActivity is started.
                activity.finish();
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtils.showToast(data.message);
        }
    }

}
