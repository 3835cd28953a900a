package com.wellarel.android.ui.activitynew;

import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseListener implements ResponseListener {
	final UserRechargeActivity activity;

	SignResponseListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData arg0) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(arg0.message);
	}


	@Override
	public void onSuccess(ResponseData arg0) {
		activity.closeLoadingProgressBar();
		// Only a successful reply moves on to signing.
		if (arg0.isSuccess() == false) {
			ToastUtils.showToast(arg0.message);
			return;
		}

		LogUtil.debug("传回来的sign", arg0.resultStr);

		try {
			// The sign must be set on payOrder before paying. If resultStr is not JSON or lacks
			// "sign", payment never starts and an error toast is shown.
			JSONObject signJson = new JSONObject(arg0.resultStr);
			activity.payOrder.setSign(signJson.getString("sign"));
			activity.payWithLianlian();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast("支付签名获取失败");
		}
	}
}
