/*
 * Fills HelpActivity's expandable help list from a network reply. Both callbacks close the loading
 * bar. Failures show the empty view and a toast, and success appends the items, resets the help
 * items and refreshes the adapter.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class HelpResponseListener implements ResponseListener {

    final HelpActivity activity;

    HelpResponseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        ToastUtils.showToast(data.message);
        activity.showEmptyView();
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        // A reply marked successful but with a null result is treated as a failure.
        if (!data.isSuccess() || data.result == null) {
            activity.showEmptyView();
            ToastUtils.showToast(data.message);
            return;
        }
        // The result is cast to a raw ArrayList and appended to helpList. Items already in the
        // list stay.
        activity.helpList.addAll((ArrayList) data.result);
        activity.resetHelpItems();
        // The adapter is created and attached only on the first success. Later replies reuse it
        // through notifyDataSetChanged on the same helpList.
        if (activity.helpAdapter == null) {
            activity.helpAdapter = new HelpExpandableAdapter(activity, activity, activity.helpList);
            activity.helpListView.setAdapter(activity.helpAdapter);
        }
        activity.helpAdapter.notifyDataSetChanged();
    }
}
