/*
 * Handles the real-name status reply on the binding screen. Status 1 reveals the ID-card layout
 * and its warning layout. An error gets either a retry dialog or a toast.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.RelativeLayout;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.sdkutil.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameStatusListener implements ResponseListener {
	final UserMobileBindingActivity activity;
	
	RealNameStatusListener(UserMobileBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		// A message containing the loading notice gets the retry dialog instead of a toast.
		if (error.message.contains("系统正在加载中")) {
			activity.showRetryDialog("系统繁忙，请重试");
		} else {
			ToastUtils.showToast(error.message);
		}
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (!success.isSuccess()) {
			ToastUtils.showToast(success.message);
		} else {
			try {
				// The status is read from the raw resultStr. A parse error or missing key is only
				// logged, and the layouts stay unchanged.
				JSONObject jsonObject = JsonUtil.parseJson(success.resultStr);
				int realNameStatus = jsonObject.getInt("realNameStatus");
				if (realNameStatus == 1) {
					activity.idCardLayout.setVisibility(View.VISIBLE);
					((RelativeLayout) activity.findViewById(R.id.idscard_warnlayout)).setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
