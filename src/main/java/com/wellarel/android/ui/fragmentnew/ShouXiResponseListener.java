/*
 * Handles ShouXiFragment's page replies. Both paths stop the refresh indicator and the progress
 * bar, and errors show a toast. A successful ShouxiList reply updates the two totals and appends
 * its rows to the fragment's list before the adapter is notified.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

import com.wellarel.android.eneity.HSCash;
import com.wellarel.android.eneitynew.ShouxiList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shouxi response listener
 */
class ShouXiResponseListener implements ResponseListener {
    final ShouXiFragment fragment;

    ShouXiResponseListener(ShouXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ResponseData errorMessage) {

        ToastUtils.showToast(errorMessage.message);
        fragment.closeLoadingProgressBar();
        fragment.onLoadFinish();
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        fragment.onLoadFinish();
        fragment.closeLoadingProgressBar();
        // Set for every reply that reaches onSuccess, even a failed one; onError leaves it
        // unchanged.
        fragment.isLoad = true;
        if (responseData.isSuccess() && responseData.result != null) {
            fragment.listview.setVisibility(View.VISIBLE);
            // Page 1 is a fresh load, so old rows are dropped; on later pages the new rows are
            // appended after them.
            if (fragment.mPage == 1) {
                fragment.list.clear();
            }
            String s1 = ((ShouxiList)responseData.result).total_money;
            String s2 = ((ShouxiList)responseData.result).total_interest;
            // A null or empty total shows "0" rather than a blank field.
            if (s1 != null && !s1.equals("")) {
                fragment.total_money.setText(s1);
            } else {
                fragment.total_money.setText("0");
            }
            if (s2 != null && !s2.equals("")) {
                fragment.total_interest.setText(s2);
            } else {
                fragment.total_interest.setText("0");
            }

            ArrayList<HSCash> list = ((ShouxiList)responseData.result).list;
            // A null row list skips the notify and leaves the displayed rows as they were.
            if (list != null) {
                fragment.list.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // A failed or empty response shows the no-data layout only when no rows are loaded yet.
            if (fragment.list.isEmpty()) {
                fragment.setNoDataLayout();
            }
        }
    }
}
