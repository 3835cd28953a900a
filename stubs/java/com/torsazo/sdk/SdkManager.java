// Stand-in for the payment SDK's launcher (com.torsazo.sdk), written from the app's own calls. A plain
// stand-in: no payment can be made here, so every launch answers unpaid unless a test has called
// setAnswerPaid(true).
package com.torsazo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsazo.b.b;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Opens the SDK's payment flow for the given parameters and reports its result to the callback. */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    private static volatile boolean answerPaid;

    public static SdkManager getInstance() {
        return instance;
    }

    /** For tests only: whether launches answer as paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Answers on the main thread with {"result": ...}: "0" only when a test set paid, otherwise
     * "1" with the message that nothing was paid.
     */
    public void launch(Map<String, String> parameters, Context context, Activity activity, final b callback) {
        final JSONObject resp = new JSONObject();
        try {
            if (answerPaid) {
                resp.put("result", "0");
                resp.put("msg", "paid");
            } else {
                resp.put("result", "1");
                resp.put("msg", "not paid");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(resp.toString());
            }
        });
    }
}
