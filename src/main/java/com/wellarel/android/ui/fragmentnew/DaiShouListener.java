/*
 * Response handler for the DaiShouFragment list request. Both outcomes first end the loading
 * state. A successful response with a result replaces the fragment's list contents and refreshes
 * the adapter, while any other response switches to the no-data layout.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

import com.wellarel.android.eneitynew.DaishouList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class DaiShouListener implements ResponseListener {
    final DaiShouFragment fragment;

    DaiShouListener(DaiShouFragment daishoufragment) {
        fragment = daishoufragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.onLoadFinish();
        fragment.closeLoadingProgressBar();
        ToastUtils.showToast(responsedata.message);
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.onLoadFinish();
        fragment.closeLoadingProgressBar();
        // isLoad becomes true on every onSuccess call, even when the response then falls through
        // to the no-data layout.
        fragment.isLoad = true;
        if (responsedata.isSuccess() && responsedata.result != null) {
            fragment.daishoulist.clear();
            DaishouList daishoulist = (DaishouList) responsedata.result;
            if (daishoulist == null)
                daishoulist = new DaishouList();
            // A missing list is turned into an empty one, so an empty payload shows a visible,
            // empty list instead of the no-data layout.
            if (daishoulist.list == null)
                daishoulist.list = new ArrayList<>();
            fragment.listview.setVisibility(View.VISIBLE);
            fragment.daishoulist.addAll(daishoulist.list);
            fragment.adapter.notifyDataSetChanged();
            return;
        } else {
            fragment.setNoDataLayout();
            return;
        }
    }
}
