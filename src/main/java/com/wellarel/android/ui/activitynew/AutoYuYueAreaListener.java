/*
 * Loads the YuYue info for AutoYuYueActivity and builds its repayment spinner. Each entry of the
 * repayment_type map becomes an Area. The list is sorted and shown through a ProvinceAdapter that
 * is created only once, and then the activity's fillForm runs. A failure, or a response without a
 * result, shows the message and the error layout.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.YuYue;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.ProvinceAdapter;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

class AutoYuYueAreaListener implements ResponseListener {
    final AutoYuYueActivity activity;

    AutoYuYueAreaListener(AutoYuYueActivity autoYuYueActivity) {
        activity = autoYuYueActivity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        activity.showErrorLayout();
        ToastUtils.showToast(info.message);
    }

    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        if (info.isSuccess() && info.result != null) {
            activity.yuYueInfo = (YuYue) info.result;
            // The list is created lazily and is not cleared here, so entries from this response
            // are appended to whatever it already holds.
            if (activity.repaymentTypes == null) {
                activity.repaymentTypes = new ArrayList<Area>();
            }
            for (String k : activity.yuYueInfo.repayment_type.keySet()) {
                Area area = new Area();
                // The map key becomes the Area id and the map value its display name.
                area.id = k;
                area.name = activity.yuYueInfo.repayment_type.get(k);
                activity.repaymentTypes.add(area);
            }
            // Sorting uses Area's own natural ordering, so the spinner order does not depend on
            // the map's key order.
            Collections.sort(activity.repaymentTypes);
            
            // The adapter is bound to the spinner only the first time. After that,
            // notifyDataSetChanged makes the existing adapter show the list's new contents.
            if (activity.provinceAdapter == null) {
                activity.provinceAdapter = new ProvinceAdapter(activity,
                        activity.repaymentTypes);
                activity.repaymentSpinner.setAdapter(activity.provinceAdapter);
            }
            activity.provinceAdapter.notifyDataSetChanged();
            // fillForm runs last, after the spinner already has its items.
            activity.fillForm();
        }else {
            ToastUtils.showToast(info.message);
            activity.showErrorLayout();
        }

    }

}
