// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls. A plain
// stand-in for Weibo sign-in: authorize answers as for a user who grants access, with a uid made
// from the app key.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Authorizes the app through Weibo. */
public class SsoHandler {
    /** Seconds a granted token lasts. */
    private static final long EXPIRES_IN = 157679999L;

    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.weiboAuth = weiboAuth;
    }

    /** The user grants access; the listener gets the token values on the main thread. */
    public void authorize(final WeiboAuthListener listener) {
        // No Weibo screen opens and nobody is asked in this stub: access is granted at once, with
        // a random token. The SDK shows Weibo's authorization and reports through
        // authorizeCallBack.
        String appKey = weiboAuth.getAuthInfo().getAppKey();
        byte[] token = new byte[16];
        new SecureRandom().nextBytes(token);
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uidOf(appKey)));
        values.putString("access_token", String.format("%032x", new BigInteger(1, token)));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** The answer of the Weibo app's screen; here authorize answers at once, so nothing waits. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** A positive ten-digit number from the MD5 of the app key. */
    private static long uidOf(String appKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(appKey).getBytes(StandardCharsets.UTF_8));
            return 1000000000L + new BigInteger(1, digest).mod(BigInteger.valueOf(9000000000L)).longValue();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
