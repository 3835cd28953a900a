/*
 * Fills the auto-bid setting screen from the loaded AutoEditBean. On success it builds five fresh
 * input models and copies the saved settings from detail into them and into the activity's
 * toggles, or applies fixed defaults when detail is null. It then refreshes every summary label
 * from those models, so that refresh must come after the models are filled. A load error toasts
 * and finishes the activity, while a failed or empty result toasts and shows the retry view.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneity.AutoSetInputModel;
import com.wellarel.android.eneity.AutoSetSumModel;
import com.wellarel.android.eneitynew.AutoEditBean;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class AutoTouBiaoLoadListener implements ResponseListener {

    private final AutoTouBiaoActivity activity;

    AutoTouBiaoLoadListener(AutoTouBiaoActivity activity) {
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
            activity.data = (AutoEditBean) data.result;
            if (activity.data != null) {
                // 填充数据模型
                activity.monthTermModel = new AutoSetInputModel();
                activity.dayTermModel = new AutoSetInputModel();
                activity.sumModel = new AutoSetSumModel();
                activity.aprModel = new AutoSetInputModel();
                activity.dayAprModel = new AutoSetInputModel();

                AutoEditBean edit = activity.data;
                if (edit.detail != null) {
                    String autoAdjust = edit.detail.auto_adjust;
                    // pendingValue takes the saved minimum even in auto-adjust mode, so the value
                    // is available to restore if auto-adjust is later switched off.
                    activity.pendingValue = edit.detail.min_invest;
                    // Any auto_adjust other than "1", including null, counts as manual entry, and
                    // the field shows the saved minimum.
                    if (!"1".equals(autoAdjust)) {
                        activity.autoAdjustBox.setChecked(false);
                        activity.minInvestEdit.setText(edit.detail.min_invest);
                        activity.minInvestEdit.setHint("请输入最少50");
                    } else {
                        activity.minInvestEdit.setEnabled(false);
                        activity.minInvestEdit.setHint("自动调整");
                        activity.autoAdjustBox.setChecked(true);
                    }

                    String opened = edit.detail.status;
                    // Only "1" turns the status box on; null or any other value leaves it off.
                    if ("1".equals(opened)) {
                        activity.statusBox.setChecked(true);
                    } else {
                        activity.statusBox.setChecked(false);
                    }
                    activity.repaymentType = edit.detail.repayment_type;

                    // 加息卡
                    activity.jxkSelectId = "1";

                    activity.monthTermModel.status = edit.detail.timelimit_status;
                    activity.monthTermModel.first = edit.detail.timelimit_month_first;
                    activity.monthTermModel.last = edit.detail.timelimit_month_last;

                    activity.dayTermModel.status = edit.detail.timelimit_day_status;
                    activity.dayTermModel.first = edit.detail.timelimit_day_first;
                    activity.dayTermModel.last = edit.detail.timelimit_day_last;

                    activity.sumModel.tender_type = edit.detail.tender_type;
                    activity.sumModel.tender_account = edit.detail.tender_account;
                    activity.sumModel.tender_rate = edit.detail.tender_rate;

                    activity.aprModel.status = edit.detail.apr_status;
                    activity.aprModel.first = edit.detail.apr_first;
                    activity.aprModel.last = edit.detail.apr_last;

                    activity.dayAprModel.status = edit.detail.apr_day_status;
                    activity.dayAprModel.first = edit.detail.apr_day_first;
                    activity.dayAprModel.last = edit.detail.apr_day_last;

                    // A jxk_status of "0" means no card, giving jxkSelectId "-1" and a limit of
                    // "50". Any other value, including null, takes the saved order and invest
                    // limit.
                    if ("0".equals(edit.detail.jxk_status)) {
                        activity.jxkSelectId = "-1";
                        activity.jxkInvestLimit = "50";
                    } else {
                        activity.jxkSelectId = edit.detail.jxk_order;
                        activity.jxkInvestLimit = edit.detail.jxk_invest_limit;
                    }
                } else {
                    // With no saved detail, the screen starts switched off and in auto-adjust
                    // mode. It uses a 1 to 12 month range, a 1 to 10 day range, zero rate ranges,
                    // tender type "3" and no card.
                    activity.statusBox.setChecked(false);
                    activity.minInvestEdit.setEnabled(false);
                    activity.minInvestEdit.setHint("自动调整");
                    activity.autoAdjustBox.setChecked(true);

                    activity.repaymentType = "0";
                    activity.jxkSelectId = "-1"; // 默认不使用

                    activity.monthTermModel.status = "0";
                    activity.monthTermModel.first = "1";
                    activity.monthTermModel.last = "12";

                    activity.dayTermModel.status = "0";
                    activity.dayTermModel.first = "1";
                    activity.dayTermModel.last = "10";

                    activity.sumModel.tender_type = "3";
                    activity.sumModel.tender_account = "";
                    activity.sumModel.tender_rate = "";

                    activity.aprModel.status = "0";
                    activity.aprModel.first = "0";
                    activity.aprModel.last = "0";

                    activity.dayAprModel.status = "0";
                    activity.dayAprModel.first = "0";
                    activity.dayAprModel.last = "0";

                    activity.jxkInvestLimit = "50";
                }
                // loadRepaymentOptions runs before findRepaymentLabel is called below. It takes
                // the repayment list from the bean itself, not from detail.
                activity.loadBorrowTypes();
                activity.refreshBorrowTypeText();
                activity.loadRepaymentOptions(edit.repayment_type);
                activity.tenderTypeView.setText(activity.tenderTypeLabel(activity.sumModel.tender_type));
                activity.repaymentView.setText(activity.findRepaymentLabel());
                activity.jxkView.setText(activity.jxkStatusLabel(activity.jxkSelectId));
                // The month and rate ranges share formatTermRange with different unit suffixes,
                // while the day range uses its own dayTermLabel.
                activity.monthTermView.setText(activity.formatTermRange(activity.monthTermModel, "个月"));
                activity.aprView.setText(activity.formatTermRange(activity.aprModel, " %"));
                activity.dayTermView.setText(activity.dayTermLabel());
                activity.dayAprView.setText(activity.formatTermRange(activity.dayAprModel, " %"));
            }
        } else {
            com.wellarel.android.utils.ToastUtils.showToast(data.message);
            activity.showRetry();
        }
    }
}
