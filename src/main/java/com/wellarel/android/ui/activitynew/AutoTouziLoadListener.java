/*
 * Loads the auto-bid settings into AutoTouziActivity's list view. The first successful result
 * becomes autoSetList, and later results are copied into the existing list in place. The adapter,
 * built once over that list, then shows the new rows after notifyDataSetChanged.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.AutoSetList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.AutoSetAdapter;
import com.wellarel.android.utils.ToastUtils;

class AutoTouziLoadListener implements ResponseListener {

    private final AutoTouziActivity activity;

    AutoTouziLoadListener(AutoTouziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.showContentLayout();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            // Clearing and refilling keeps the same list object that was handed to the adapter
            // when it was created.
            if (activity.autoSetList != null) {
                AutoSetList syncList = (AutoSetList) data.result;
                activity.autoSetList.list.clear();
                activity.autoSetList.list.addAll(syncList.list);
            } else {
                activity.autoSetList = (AutoSetList) data.result;
            }

            if (activity.autoSetAdapter == null) {
                activity.autoSetAdapter = new AutoSetAdapter(activity, activity.autoSetList.list);
                activity.listView.setAdapter(activity.autoSetAdapter);
            }

            activity.autoSetAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(data.message);
            activity.showContentLayout();
        }
    }
}
