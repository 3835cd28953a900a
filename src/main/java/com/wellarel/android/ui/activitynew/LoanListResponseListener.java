/*
 * Handles a loan list page response for the activity. It clears the in-flight flag and the refresh
 * state, merges the parsed page into the shared item list, and chooses between showing the list
 * and the empty view. Page 1 replaces the list and rebuilds the adapter, while later pages append
 * to it. The loading flag set here decides whether LoanLoadMoreListener may ask for further pages.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.ListView;

import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.utils.GsonUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class LoanListResponseListener implements ResponseListener {

	final LoanActivity activity;

	LoanListResponseListener(LoanActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onError(ResponseData responseData) {
        this.activity.stopRefresh();
        // Clearing requesting lets pull-down refresh and load-more issue a new request.
        activity.requesting = false;
        activity.closeLoadingProgressBar();
        activity.showEmptyView();
        activity.listView.setVisibility(View.GONE);
        ToastUtils.showToast(responseData.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        activity.requesting = false;
        this.activity.stopRefresh();
        activity.closeLoadingProgressBar();
        // The list is created on first use so that the first response has somewhere to add to.
        if (activity.items == null) {
            activity.items = new ArrayList<InvestInfo>();
        }
        // A first-page response replaces earlier content instead of appending to it.
        if (activity.pageNo == 1) {
            activity.items.clear();
        }
        List<InvestInfo> tmpItems = (List<InvestInfo>) GsonUtils.fromJsonSafe(responseData.resultStr,
                new LoanListTypeToken(this).getType());
        activity.items.addAll(tmpItems);
        // When nothing has accumulated, the empty view appears only on page 1. On a later page the
        // list is just hidden.
        if (activity.items.size() == 0) {
            if (activity.pageNo == 1) {
                activity.showEmptyView();
            }
            activity.listView.setVisibility(View.GONE);
        } else {
            if (activity.footerView != null) {
                ((ListView)activity.listView.getRefreshableView()).removeFooterView(activity.footerView);
            }
            if (activity.items != null && !activity.items.isEmpty()) {
                // A new adapter is built on page 1 or when none exists. Later pages reuse the
                // existing adapter and only notify it.
                if (activity.adapter == null || activity.pageNo == 1) {
                    activity.adapter = new InvestAdapter(activity, activity.items);
                    activity.listView.setAdapter(activity.adapter);
                }
                // Fewer than 12 items in the returned page sets loading, which makes load-more skip
                // further pages; for example, 8 items on page 1 stop paging.
                if (tmpItems.size() < 12) {
                    activity.loading = true;
                } else {
                    activity.loading = false;
                }
                activity.adapter.notifyDataSetChanged();
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.showEmptyView();
            }
        }
    }

}
