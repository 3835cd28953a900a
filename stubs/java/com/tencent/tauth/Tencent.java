// Stand-in for the Tencent SDK (com.tencent.tauth), written from the app's own calls. A plain
// stand-in for QQ sign-in: login answers as for a user who grants access, with an open id made
// from the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** One QQ session per app id. */
public class Tencent {
    /** Seconds a granted token lasts. */
    private static final long EXPIRES_IN = 7776000L;

    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Signs in: the user grants the scope, a session starts and the listener gets the sign-in
     * response on the main thread.
     *
     * @return 0
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        // The SDK's login opens QQ's authorization and reports what the user chose. This stub
        // grants the scope at once, with a random token and an open id that is the same for every
        // sign-in with this app id.
        openId = hexOf(md5(appId)).toUpperCase(Locale.US);
        byte[] token = new byte[16];
        new SecureRandom().nextBytes(token);
        // The token names the open id it was granted to, before its '.', so the server stand-in can
        // tell which QQ user a token signs in, as QQ's own service tells a server.
        accessToken = openId + "." + hexOf(token).toUpperCase(Locale.US);
        expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("pay_token", hexOf(md5(accessToken + appId)).toUpperCase(Locale.US));
            response.put("expires_in", String.valueOf(EXPIRES_IN));
            response.put("pf", "openmobile_android");
            response.put("pfkey", hexOf(md5(openId + appId)));
            response.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /** Ends the session. */
    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hexOf(byte[] bytes) {
        return String.format("%0" + (bytes.length * 2) + "x", new BigInteger(1, bytes));
    }
}
