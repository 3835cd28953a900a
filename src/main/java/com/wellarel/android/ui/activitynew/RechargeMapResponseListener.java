/*
 * Turns a successful response body into a Map<String, String> and passes it to
 * SdkLauncher.launchSdk along with the recharge activity. The loading bar is closed first on every
 * callback, and an unsuccessful response does nothing more.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.SdkLauncher;
import com.wellarel.android.utils.ToastUtils;

import java.util.Map;

class RechargeMapResponseListener implements ResponseListener {
	final UserRechargeActivity activity;

	RechargeMapResponseListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData arg0) {
		activity.closeLoadingProgressBar();
	}


	@Override
	public void onSuccess(ResponseData arg0) {
		activity.closeLoadingProgressBar();
		if (arg0.isSuccess()) {
			// A malformed body throws JsonSyntaxException, which shows a payment-problem toast
			// instead of launching the SDK.
			try {
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
				Map<String, String> jsonObj = gson.fromJson(arg0.resultStr, new MapTypeToken(this).getType());
				SdkLauncher.launchSdk(activity, jsonObj);
			} catch (JsonSyntaxException e) {
				ToastUtils.showToast("支付出现问题");
				e.printStackTrace();
			}
		}
	}
}
