/*
 * Handles the reply that loads the second-level help items. On success it stores the HelpList on
 * the activity, creates and attaches the list adapter if none exists yet, and refreshes it. On a
 * failed reply, or one with a null result, it toasts the message and calls onDataLoaded. The
 * indicator is closed on every path.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.eneity.HelpList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class HelpSecondResponseListener implements ResponseListener {

	final HelpSecondActivity activity;
	
	HelpSecondResponseListener(HelpSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && data.result != null) {
			activity.helpList = (HelpList)data.result;
			// The adapter is built only when none exists; every successful reply then notifies it.
			if (this.activity.adapter == null) {
				this.activity.adapter = new HelpSecondAdapter(this.activity, this.activity, this.activity.helpList.list);
				this.activity.listView.setAdapter(this.activity.adapter);
			}
			this.activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtils.showToast(data.message);
			this.activity.onDataLoaded();
		}
	}

}
