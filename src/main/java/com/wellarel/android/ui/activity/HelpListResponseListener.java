/*
 * Refills the children of the selected help group from a category reply and refreshes the
 * expandable adapter. A failed reply, or one with a null result, toasts the server message, and
 * the indicator is closed on every path.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.eneity.Help;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class HelpListResponseListener implements ResponseListener {

	final HelpActivity activity;
	
	HelpListResponseListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(ResponseData data) {
		ToastUtils.showToast(data.message);
		this.activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && data.result != null) {
			// Clearing and refilling keeps the same list object the adapter reads, so
			// notifyDataSetChanged is enough to show the new rows. selectedIndex is read when the
			// reply arrives, so it names the most recently tapped group.
			activity.helpList.get(activity.selectedIndex).list.clear();
			activity.helpList.get(activity.selectedIndex).list.addAll((ArrayList<Help>)data.result);
			activity.helpAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.showToast(data.message);
		}
	}

}
