/*
 * Loads the edit options for AutoTouziEditActivity and binds them to its spinners. On success it
 * stores the AutoEditBean and passes each of three bean fields, with its Area list, to
 * onCheckFirst. It creates each ProvinceAdapter only once and afterwards just notifies it, then
 * builds the borrow-type boxes. Errors toast and finish, while a failed or empty result toasts and
 * shows the error layout.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Area;
import com.wellarel.android.eneitynew.AutoEditBean;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.ProvinceAdapter;

import java.util.ArrayList;

class AutoTouziEditLoadListener implements ResponseListener {

    private final AutoTouziEditActivity activity;

    AutoTouziEditLoadListener(AutoTouziEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        com.wellarel.android.utils.ToastUtils.showToast(data.message);
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            activity.editBean = (AutoEditBean) data.result;
            // Lists and adapters are created lazily and reused on later loads, so each spinner
            // keeps one adapter and only needs notifyDataSetChanged.
            if (activity.monthAreas == null) {
                activity.monthAreas = new ArrayList<Area>();
            }
            activity.onCheckFirst(activity.editBean.borrow_month_time, activity.monthAreas);

            if (activity.repaymentAdapter == null) {
                activity.repaymentAdapter = new ProvinceAdapter(activity, activity.monthAreas);
                // The first and last month spinners share one adapter, and so offer the same
                // options.
                activity.monthFirstSpinner.setAdapter(activity.repaymentAdapter);
                activity.monthLastSpinner.setAdapter(activity.repaymentAdapter);
            }
            activity.repaymentAdapter.notifyDataSetChanged();

            if (activity.dayAreas == null) {
                activity.dayAreas = new ArrayList<Area>();
            }

            activity.onCheckFirst(activity.editBean.borrow_day_time, activity.dayAreas);
            if (activity.monthAdapter == null) {
                activity.monthAdapter = new ProvinceAdapter(activity, activity.dayAreas);
                activity.dayFirstSpinner.setAdapter(activity.monthAdapter);
                activity.dayLastSpinner.setAdapter(activity.monthAdapter);
            }
            activity.monthAdapter.notifyDataSetChanged();

            // The repayment list is seeded once with a fixed entry of id "0" before onCheckFirst
            // is given the list. Later loads skip this step, so the entry is not added twice.
            if (activity.repaymentAreas == null) {
                activity.repaymentAreas = new ArrayList<Area>();
                Area area = new Area();
                area.id = "0";
                area.name = "不选则不限制";
                activity.repaymentAreas.add(area);
            }
            activity.onCheckFirst(activity.editBean.repayment_type, activity.repaymentAreas);
            if (activity.dayAdapter == null) {
                activity.dayAdapter = new ProvinceAdapter(activity, activity.repaymentAreas);

                activity.repaymentSpinner.setAdapter(activity.dayAdapter);
            }
            activity.dayAdapter.notifyDataSetChanged();

            activity.buildBorrowTypeBoxes();

            // 编辑模式下回填表单
            if (activity.mode == 2) {
                // Runs only after the adapters are set and the borrow-type boxes are built.
                activity.fillForm();
            }
        } else {
            com.wellarel.android.utils.ToastUtils.showToast(data.message);
            activity.showErrorLayout();
        }

    }
}
