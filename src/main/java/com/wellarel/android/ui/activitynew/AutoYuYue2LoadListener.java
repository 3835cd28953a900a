/*
 * Fills AutoYuYue2Activity from the loaded YuYue settings. On success it builds new sum and input
 * models. It copies the saved detail into those models and into the switch, jxk and auto-adjust
 * controls, or applies fixed defaults when there is no detail. It then has the activity rebuild
 * its borrow-type, repayment and period lists and their texts. A failed or empty response shows
 * the message and calls showContent, and so does onError after it hides the loading bar.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.eneity.AutoSetInputModel;
import com.wellarel.android.eneity.AutoSetSumModel;
import com.wellarel.android.eneity.InterBean;
import com.wellarel.android.eneitynew.YuYue;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class AutoYuYue2LoadListener implements ResponseListener {
    final AutoYuYue2Activity activity;

    AutoYuYue2LoadListener(AutoYuYue2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        activity.showContent();
        ToastUtils.showToast(info.message);
    }

    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        if (info.isSuccess() && info.result != null) {
            activity.yuYue = (YuYue) info.result;
            if (activity.yuYue != null) {
                activity.sumModel = new AutoSetSumModel();
                activity.inputModel = new AutoSetInputModel();
                if (activity.yuYue.detail != null) {
                    // A detail status of "1" turns the switch on. The Boolean tag is what
                    // FadadaAuthClickListener reads later to decide whether a click turns the
                    // switch off or asks for authorization.
                    if ("1".equals(activity.yuYue.detail.status)) {
                        activity.switchImage.setTag(true);
                        activity.switchImage.setImageResource(R.drawable.yuyue_checked);
                    } else {
                        activity.switchImage.setTag(false);
                        activity.switchImage.setImageResource(R.drawable.yuyue_unchecked);
                    }
                    activity.repaymentType = activity.yuYue.detail.repayment_type;
                    activity.sumModel.tender_type = activity.yuYue.detail.tender_type;
                    activity.sumModel.tender_account = activity.yuYue.detail.tender_account;
                    activity.sumModel.tender_rate = activity.yuYue.detail.tender_rate;
                    activity.inputModel.status = activity.yuYue.detail.borrow_period_type;
                    // Both branches start first and last at "1".
                    activity.inputModel.first = "1";
                    activity.inputModel.last = "1";
                    // A jxk_status of "0" maps to jxkStatus "-1" with a limit of "50", the same
                    // values the no-detail defaults use. Any other status copies the saved order
                    // and limit.
                    if ("0".equals(activity.yuYue.detail.jxk_status)) {
                        activity.jxkStatus = "-1";
                        activity.jxkInvestLimit = "50";
                    } else {
                        activity.jxkStatus = activity.yuYue.detail.jxk_order;
                        activity.jxkInvestLimit = activity.yuYue.detail.jxk_invest_limit;
                    }
                    // An auto_adjust that is null or "0" leaves the box unchecked, and any other
                    // value checks it.
                    if (activity.yuYue.detail.auto_adjust != null && !"0".equals(activity.yuYue.detail.auto_adjust)) {
                        activity.autoAdjustCheck.setChecked(true);
                    } else {
                        activity.autoAdjustCheck.setChecked(false);
                    }
                } else {
                    // Without a saved detail the screen starts unswitched, with repayment type
                    // "0", tender type "3", empty account and rate, and period status "0".
                    activity.switchImage.setTag(false);
                    activity.switchImage.setImageResource(R.drawable.yuyue_unchecked);
                    activity.repaymentType = "0";
                    activity.sumModel.tender_type = "3";
                    activity.sumModel.tender_account = "";
                    activity.sumModel.tender_rate = "";
                    activity.inputModel.status = "0";
                    activity.inputModel.first = "1";
                    activity.inputModel.last = "1";
                    activity.jxkStatus = "-1";
                    activity.jxkInvestLimit = "50";
                    activity.autoAdjustCheck.setChecked(false);
                }
                // This runs after the models are set, because the name lookups below read
                // sumModel.tender_type, repaymentType and jxkStatus. The repayment items come from
                // the top-level repayment_type, not from the detail.
                activity.loadBorrowTypes();
                activity.refreshBorrowTypeText();
                activity.loadRepaymentItems(activity.yuYue.repayment_type);
                activity.sumText.setText(activity
                        .getTenderTypeName(activity.sumModel.tender_type));
                activity.repaymentText.setText(activity.getRepaymentName());
                activity.jxkText.setText(activity.getJxkName(activity.jxkStatus));
                // The period list is cleared before it is refilled, so a repeated load does not
                // stack up entries. Each BorrowTime val is stored as a String.
                activity.borrowPeriodItems.clear();
                for (YuYue.BorrowTime time : activity.yuYue.borrow_time) {
                    activity.borrowPeriodItems.add(new InterBean(
                            String.valueOf(time.val), time.name, time.ischeck));
                }
                // The period text is built only after the list above has been filled.
                activity.borrowPeriodText.setText(activity
                        .getBorrowPeriodText());

            }
        } else {
            ToastUtils.showToast(info.message);
            activity.showContent();
        }

    }
}
