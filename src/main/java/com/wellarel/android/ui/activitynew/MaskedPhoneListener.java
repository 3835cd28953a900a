/*
 * Shows the bound phone number in masked form in the bind screen's hint once the phone lookup
 * returns. The loading bar is hidden on every outcome.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Phone;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class MaskedPhoneListener implements ResponseListener {
	final UserMobileBindActivity activity;
	
	MaskedPhoneListener(UserMobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(error.message);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess() && success.result != null) {
			Phone phone = (Phone) success.result;
			// An empty or missing phone leaves the hint unchanged.
			if (phone.phone != null && !phone.phone.equals("")) {
				// Keeps the first three and last four characters with four asterisks between, so
				// 12345678901 becomes 123****8901.
				activity.hintText.setText(new StringBuilder(phone.phone.substring(0, 3))
						.append("****")
						.append(phone.phone.substring(phone.phone.length()-4, phone.phone.length()))
						.toString());
			}
		} else {
			ToastUtils.showToast(success.message);
		}
	}
}
