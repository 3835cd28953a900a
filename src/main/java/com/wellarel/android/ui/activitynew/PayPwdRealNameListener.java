/*
 * Handles the real-name status reply on PersonChangePayPwd. A busy error offers a retry dialog; a
 * successful reply either reveals the ID card input and its tip or sets isIdcard to false.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.sdkutil.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayPwdRealNameListener implements ResponseListener {
	
	final PersonChangePayPwd activity;

	PayPwdRealNameListener(PersonChangePayPwd PersonChangePayPwd) {
		activity = PersonChangePayPwd;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		// The busy case is matched by a substring of the server message; any other error is just
		// toasted.
		if(responseData.message.contains("系统正在加载中")){
			activity.showRetryDialog("系统繁忙，请重试");
		} else {
			ToastUtils.showToast(responseData.message);
		}
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		if (responseData.isSuccess()) {
			try {
				String result = responseData.resultStr;
				// The status is read from the raw body through JsonUtil. A missing realNameStatus
				// throws JSONException, which is only printed, so the layout stays as it was.
				JSONObject jsonObj = JsonUtil.parseJson(result);
				int status = jsonObj.getInt("realNameStatus");
				// Status 1 shows idcardLayout and the certid tip; any other value sets isIdcard to
				// false and leaves their visibility unchanged.
				if(status == 1) {
					activity.idcardLayout.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.certid_tip).setVisibility(View.VISIBLE);
				} else {
					activity.isIdcard = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
		} else {
			ToastUtils.showToast(responseData.message);
		}
	}

}
