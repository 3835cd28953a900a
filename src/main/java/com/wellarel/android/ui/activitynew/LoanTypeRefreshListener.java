package com.wellarel.android.ui.activitynew;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.wellarel.android.net.GenerateRequest;

class LoanTypeRefreshListener implements l<ScrollView> {

	final LoanTypeActivity activity;

	LoanTypeRefreshListener(LoanTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e<ScrollView> refreshView) {
		// Re-sends the count query with no parameters through activity.listener.
		this.activity.goPost(this.activity.listener,
				GenerateRequest
						.postSubmit(
								"https://api.lending.example/service/v1/product/queryCount.json",
								null, null, null));
	}
}
