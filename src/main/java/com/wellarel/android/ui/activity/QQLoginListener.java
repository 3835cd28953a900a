/*
 * Receives the QQ SDK login result for LoginActivity. A completed response is parsed into a
 * QQAccount. A non-empty access token is then posted to the server through goPost, with the
 * activity's loginListener taking the reply. Otherwise a failure toast is shown and any valid QQ
 * session is logged out, while cancel only shows a toast.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.R;
import com.wellarel.android.eneity.QQAccount;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener {
    final LoginActivity activity;

    QQLoginListener(LoginActivity aActivity) {
        this.activity = aActivity;
    }

    public void onCancel() {
        ToastUtils.showToast(R.string.otherPlatformLoginCancel);
    }

    public void onComplete(JSONObject response) {
        QQAccount qqAccount = JsonUtils.parseJson(response.toString(), QQAccount.class);
        // A null or empty token is handled the same way as a failed login.
        if (qqAccount.access_token != null && !qqAccount.access_token.equals("")) {
            this.activity.showLoadingProgressBar();
            LogUtil.info("Login", "qqAccount = " + qqAccount);
            this.activity.goPost(this.activity.loginListener, GenerateRequest.getQQOauthLoginRequest(qqAccount.access_token));
            return;
        }
        ToastUtils.showToast(R.string.otherPlatformLoginFailed);
        // The null check covers an activity whose tencent client was never set, and only a session
        // that is still valid is logged out.
        if (this.activity.tencent != null && this.activity.tencent.isSessionValid()) {
            this.activity.tencent.logout(this.activity);
        }
    }

    public void onError(UiError error) {
        ToastUtils.showToast(error.errorMessage);
        // SDK errors clear a valid QQ session the same way an empty token does, then the message
        // is logged.
        if (this.activity.tencent != null && this.activity.tencent.isSessionValid()) {
            this.activity.tencent.logout(this.activity);
        }
        LogUtil.error("LoginActivity", "QQ failed msg = " + error.errorMessage);
    }
}
