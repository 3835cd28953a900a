/*
 * Reacts to the SMS dialog on the bind screen. Cancelling requests a security code of type 4, and
 * bindListener handles the reply. Confirming posts the typed code with the user's phone for
 * checking, and codeListener handles that reply.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragmentnew.OnPasswordResultListener;
import com.wellarel.android.utils.ToastUtils;

class MobileBindSmsListener implements OnPasswordResultListener {
	final UserMobileBindActivity activity;

	MobileBindSmsListener(UserMobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {
		Bundle parameters = new Bundle();
		parameters.putString("type", "4");
		activity.showLoadingProgressBar();
		activity.goPost2(
				activity.bindListener,
				GenerateRequest
						.postSubmit(
								"https://api.lending.example/service/v1/userSecurity/getSecurityCode.json",
								parameters, new String[] { "type" }, null));
	}

	@Override
	public void onConfirmed() {
		String code = activity.smsDialog.getInputStr();
		// An empty input posts nothing and shows a prompt toast instead. The loading bar is shown
		// only when a request is actually posted.
		if (!code.equals("")) {
			activity.showLoadingProgressBar();
			Bundle parameters = new Bundle();
			parameters.putString("type", "4");
			// The phone comes from the static user on UserMobileBindActivity, not from the dialog.
			parameters.putString("phone", UserMobileBindActivity.user.userphone);
			parameters.putString("code", code);
			activity.goPost2(
					activity.codeListener,
					GenerateRequest
							.postSubmit(
									"https://api.lending.example/service/v1/userSecurity/checkCode.json",
									parameters, new String[] { "type", "phone",
											"code" }, null));
		} else {
			ToastUtils.showToast("请输入验证码");
		}
	}
}
