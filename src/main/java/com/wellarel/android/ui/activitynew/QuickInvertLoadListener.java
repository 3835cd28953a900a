/*
 * Loads the saved quick-bid settings into the form. The reply is stored on the activity, the
 * matching tender-type radio is checked, and the amount and rate inputs are filled. Errors and
 * failed replies show a generic system-error toast.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.QuickInvert;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

class QuickInvertLoadListener implements ResponseListener {
	final UserQueklyInvertActivity activity;

	QuickInvertLoadListener(UserQueklyInvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(R.string.error_unknown_system_error);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess() && success.result != null) {
			activity.quickInvert = (QuickInvert) success.result;
			// A missing tender_type defaults to 1, both in the radio and in the stored settings
			// object.
			if (activity.quickInvert.tender_type == null) {
				activity.accountRadio.setChecked(true);
				activity.quickInvert.tender_type = "1";
			} else {
				// Any value other than 1, 2 or 3 checks no radio.
				if (activity.quickInvert.tender_type.equals("1")) {
					activity.accountRadio.setChecked(true);
				} else if (activity.quickInvert.tender_type.equals("2")) {
					activity.rateRadio.setChecked(true);
				} else if (activity.quickInvert.tender_type.equals("3")) {
					activity.fullBalanceRadio.setChecked(true);
				}
			}
			// The amount is shown only when present, after trimTrailingZeros. The rate is set as
			// it arrives.
			if (activity.quickInvert.tender_account != null) {
				activity.accountInput.setText(NumberFormatUtils
						.trimTrailingZeros(activity.quickInvert.tender_account));
			}
			activity.rateInput.setText(activity.quickInvert.tender_rate);
		} else {
			ToastUtils.showToast(R.string.error_unknown_system_error);
		}
	}
}
