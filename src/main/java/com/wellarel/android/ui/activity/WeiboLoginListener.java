/*
 * Receives the Weibo SDK authorization result for LoginActivity. A valid token parsed from the
 * returned Bundle starts a Sina OAuth login through goPost, with the activity's loginListener
 * taking the reply, and the token is saved through SinaTokenKeeper. Cancel only toasts, and SDK
 * exceptions are toasted and logged.
 */
package com.wellarel.android.ui.activity;

import android.os.Bundle;

import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.share.SinaTokenKeeper;
import com.wellarel.android.utils.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {
    final LoginActivity activity;

    WeiboLoginListener(LoginActivity aActivity) {
        this.activity = aActivity;
    }

    public void onCancel() {
        ToastUtils.showToast(R.string.otherPlatformLoginCancel);
    }

    public void onComplete(Bundle values) {
        String userName;
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // A null or invalid token ends the method without a toast or a request.
        if (accessToken != null && accessToken.isSessionValid()) {
            LogUtil.info("LoginActivity", "Sina uid = " + accessToken.getUid());
            this.activity.showLoadingProgressBar();
            String bundleUserName = values.getString("userName");
            // When the bundle has no usable userName, the Weibo uid is sent in its place, e.g. an
            // empty string falls back to getUid().
            if (bundleUserName == null || bundleUserName.equals("")) {
                userName = accessToken.getUid();
            } else {
                userName = bundleUserName;
            }
            this.activity.goPost(this.activity.loginListener, GenerateRequest.getSinaOauthLoginRequest(userName, accessToken.getToken(), accessToken.getUid()));
            accessToken.getUid();
            // The token is written whatever the server later answers to the login request.
            SinaTokenKeeper.writeAccessToken(this.activity, accessToken);
        }
    }

    public void onWeiboException(WeiboException e) {
        ToastUtils.showToast(e.getMessage());
        LogUtil.error("LoginActivity", "Sina failed msg = " + e.getMessage());
    }
}
