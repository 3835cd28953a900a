// Stand-in for the Weibo SDK (com.sina.weibo.sdk), written from the app's own calls; a plain stand-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo key, redirect address and scope, for authorizing. */
public class WeiboAuth {

    /** The app's key, redirect address and scope. */
    public static class AuthInfo {
        final String appKey;
        final String redirectUrl;
        final String scope;

        public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
            this.appKey = appKey;
            this.redirectUrl = redirectUrl;
            this.scope = scope;
        }

        public String getAppKey() {
            return appKey;
        }
    }

    private final AuthInfo authInfo;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this(context, new AuthInfo(context, appKey, redirectUrl, scope));
    }

    public WeiboAuth(Context context, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
