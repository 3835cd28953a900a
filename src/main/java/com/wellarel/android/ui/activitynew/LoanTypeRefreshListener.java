/*
 * On pull-to-refresh of the scroll view, posts the loan type count query through the activity
 * using the activity's listener field. The reply is therefore handled by the same listener as the
 * activity's other loads.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellarel.android.net.GenerateRequest;

class LoanTypeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final LoanTypeActivity activity;

	LoanTypeRefreshListener(LoanTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		this.activity.goPost(this.activity.listener,
				GenerateRequest
						.postSubmit(
								"https://api.lending.example/service/v1/product/queryCount.json",
								null, null, null));
	}
}
