// Stand-in for the quick-pay SDK's payer (kept in the package the app names), written from the app's
// own calls. A plain stand-in: no payment can be made here, so every pay call answers unpaid unless
// a test has called setAnswerPaid(true).
package com.wellarel.android.lianlian;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/** Takes a signed order and answers through the app's handler with the pay result as JSON text. */
public class MobileSecurePayer {

    private static volatile boolean answerPaid;

    /** For tests only: whether pay calls answer as paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Sends the handler a message with the given what and, as obj, the result: ret_code "0000"
     * with result_pay "SUCCESS" only when a test set paid, otherwise ret_code "1006" (not paid).
     * The order's partner, number and amount are echoed back.
     *
     * @return false when the order is no JSON object, true otherwise
     */
    public boolean pay(String payInfo, Handler handler, int what, Activity activity, boolean isTestMode) {
        JSONObject order;
        try {
            order = new JSONObject(payInfo);
        } catch (JSONException e) {
            return false;
        }
        JSONObject result = new JSONObject();
        try {
            if (answerPaid) {
                result.put("ret_code", "0000");
                result.put("ret_msg", "交易成功");
                result.put("result_pay", "SUCCESS");
            } else {
                result.put("ret_code", "1006");
                result.put("ret_msg", "未支付");
            }
            result.put("oid_partner", order.optString("oid_partner"));
            result.put("no_order", order.optString("no_order"));
            result.put("money_order", order.optString("money_order"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Message msg = handler.obtainMessage(what, result.toString());
        handler.sendMessage(msg);
        return true;
    }
}
