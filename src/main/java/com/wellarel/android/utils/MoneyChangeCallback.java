/*
 * Handles a JSON response string. When its result field is the string 0, it broadcasts a
 * money-change intent inside the app through LocalBroadcastManager, then finishes the held
 * activity. Any other result, a missing field or unparsable text leaves the activity open.
 */
package com.wellarel.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金变动callback.
 */
class MoneyChangeCallback implements com.torsazo.b.b {

    private final Activity activity;

    MoneyChangeCallback(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // The empty default means a missing result field never matches.
            if ("0".equals(jsonObject.optString("result", ""))) {
                // 通知资金变动
                Intent intent = new Intent(
                        "com.wellarel.android.PersonFragment.MONEY_CHANGE");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        intent);
                // 关闭页面
                Activity act = activity;
                act.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
