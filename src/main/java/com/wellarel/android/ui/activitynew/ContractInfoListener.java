/*
 * Handles the reply to the contract-info request. It stores the returned FadadaInfo on
 * PersonContractActivity, then sets the authorization text, its click handler and the auto-sign
 * switch image from that object.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class ContractInfoListener implements ResponseListener {
	
	final PersonContractActivity activity;
	
	ContractInfoListener(PersonContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		// The reply needs both a success status and a non-null result; otherwise only the server
		// message is shown, and the views keep their old state.
		if (responseData.isSuccess() && responseData.result != null) {
			activity.fadadaInfo = (FadadaInfo) responseData.result;
			// When an authorization contract is on file, the text links to viewing it; otherwise
			// it links to signing one. The new listener replaces any earlier one, so a refresh can
			// switch between the two modes.
			if (activity.fadadaInfo.hasAutoSignContractId) {
				activity.autoSignText
						.setText("查看我的授权书");
				activity.autoSignText
						.setOnClickListener(new ViewAuthorizationClickListener(this));
			} else {
				activity.autoSignText.setText("马上授权");
				activity.autoSignText
						.setOnClickListener(new AuthorizeClickListener(this));
			}

			// Only the value 1 shows the switch as open, which matches the inversion in
			// AutoSignToggleListener.
			if (activity.fadadaInfo.autoSignContract == 1) {
				activity.signImage
						.setImageResource(R.drawable.person_switch_open);
			} else {
				activity.signImage
						.setImageResource(R.drawable.person_switch_close);									
			}

		} else {
			ToastUtils.showToast(responseData.message);					
		}
	}

}
