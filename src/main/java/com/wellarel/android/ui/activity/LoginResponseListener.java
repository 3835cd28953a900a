/*
 * Completes LoginActivity once the login request answers. On success it saves the remember-me
 * choice and the session token, sets the pattern as verified, sends four local broadcasts so other
 * screens refresh their login and money state, and finishes with RESULT_OK. An unsuccessful result
 * or an error only closes the loading bar and toasts the message, leaving the activity open.
 */
package com.wellarel.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class LoginResponseListener implements ResponseListener {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity aActivity) {
        this.activity = aActivity;
    }

    public void onSuccess(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
            return;
        }
        // The checkbox state is saved on every successful login, so an unchecked box overwrites an
        // earlier true.
        if (this.activity.rememberCheckBox.isChecked()) {
            SessionStore.saveNeedSave(true);
        } else {
            SessionStore.saveNeedSave(false);
        }
        // The token is read from the raw result string, not from a parsed result object.
        String sesToken = JsonUtils.getJsonField(data.resultStr, "session_token");
        GeneratorActivity.patternVerified = true;
        SessionStore.saveSessionToken(sesToken);
        // LocalBroadcastManager delivers only to receivers registered inside this app. All four
        // intents are sent before setResult and finish.
        Intent loginIntent = new Intent("com.wellarel.android.MainFragment.LOGIN_CHANGE");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(loginIntent);
        Intent webfragintent = new Intent("com.wellarel.android.ui.fragmentnew.WebFragment.ACTION_LOG_CHANGE");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(webfragintent);
        Intent intent = new Intent("com.wellarel.android.PersonFragment.MONEY_CHANGE");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        Intent intentWeb = new Intent("com.wellarel.android.ui.activitynew.WebActivity.ACTION_LOGOUT");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intentWeb);
        // RESULT_OK tells the caller that login succeeded.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public void onError(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
    }
}
