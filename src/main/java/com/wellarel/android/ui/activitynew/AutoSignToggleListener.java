/*
 * Handles the server reply to an auto-sign toggle request. On success it flips the local
 * autoSignContract flag, swaps the switch image and reports the new state with a toast.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class AutoSignToggleListener implements ResponseListener {

	final PersonContractActivity activity;

	AutoSignToggleListener(PersonContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		// The reply body is not read, so the flag is inverted locally: 1 becomes 0 (switch
		// closed), and any other value becomes 1 (switch open).
		if (activity.fadadaInfo.autoSignContract == 1) {
			activity.fadadaInfo.autoSignContract = 0;
			activity.signImage.setImageResource(R.drawable.person_switch_close);
			ToastUtils.showToast("关闭成功");
		} else {
			activity.fadadaInfo.autoSignContract = 1;
			activity.signImage.setImageResource(R.drawable.person_switch_open);
			ToastUtils.showToast("开启成功");
		}
		// Sets the result to RESULT_OK so that a caller that started this screen for a result can
		// see the change.
		activity.setResult(Activity.RESULT_OK);
	}

}
