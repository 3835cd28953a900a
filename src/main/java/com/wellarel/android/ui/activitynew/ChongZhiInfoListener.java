/*
 * Handles the project info response for ChongZhiActivity. It stores the TouziNow in projectInfo,
 * which AmountTextWatcher needs before it does anything. It parses the account balance and the
 * remaining amount, fills the amount, rate and type labels, and sets the input hint. When
 * useCustomAmount is set, it also prefills the investment amount. Failures show the message and
 * the error layout.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneity.TouziNow;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.ToastUtils;

class ChongZhiInfoListener implements ResponseListener {

    final ChongZhiActivity activity;

    ChongZhiInfoListener(ChongZhiActivity chongZhiActivity) {
        activity = chongZhiActivity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        // In experience mode a load error only hides the loading bar, with no message and no error
        // layout.
        if (!activity.isExperience) {
            ToastUtils.showToast(info.message);
            activity.showErrorLayout();
        }
    }
    
    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        if (info.isSuccess() && info.result != null) {
            activity.projectInfo = (TouziNow) info.result;
            float accountMoney = 0;
            float remainAmount = 0;
            // Both values start at 0. If account_money fails to parse, need is never parsed
            // either, so both stay 0. If only need fails, accountMoney keeps its parsed value.
            try {
                accountMoney=Float.parseFloat(activity.projectInfo.account_money);
                remainAmount=Float.parseFloat(activity.projectInfo.need);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            activity.feeLabel.setText(AppUtils.getAmountUnitOf(activity.projectInfo.need));
            //剩余投标金额
            activity.typeLabel.setText(AppUtils.formatAmount(NumberFormatUtils.formatFloatTwoDecimals(remainAmount)));
            
            // The hint shows the smaller of the two amounts. It is labelled as the balance when
            // the balance is lower, and as the final remaining part of the loan otherwise.
            if (accountMoney<remainAmount) {
                activity.amountInput.setHint("余额"+NumberFormatUtils.formatFloatTwoDecimals(accountMoney)+"元");
            }else{
                activity.amountInput.setHint("尾标"+NumberFormatUtils.formatFloatTwoDecimals(remainAmount)+"元");
            }
            
            if (activity.useCustomAmount) {
                // This is the inverse of the ratio in AmountTextWatcher. A balance of 100 with
                // hasToPay 200 and leftBorrowMoney 1000 prefills an investment of 100 * 1000 / 200
                // = 500 and shows 100 as the balance.
                if (accountMoney < activity.projectInfo.hasToPay) {
                    activity.balanceLabel.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(accountMoney) + "元"));
                    activity.investAmountInput.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(accountMoney
                            * activity.projectInfo.leftBorrowMoney / activity.projectInfo.hasToPay)));
                } else {
                    // When the balance covers hasToPay, the whole leftBorrowMoney is prefilled and
                    // hasToPay is shown as the sum to pay.
                    activity.investAmountInput.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(activity.projectInfo.leftBorrowMoney)));
                    activity.balanceLabel.setText(NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatFloatTwoDecimals(activity.projectInfo.hasToPay)) + "元");
                }
            }
            // Despite their names, minAmountLabel gets the repayment type text, lockPeriodLabel
            // the interest rate and rateValueLabel the duration.
            activity.minAmountLabel.setText(activity.projectInfo.repayment_type_val);
            activity.lockPeriodLabel.setText(NumberFormatUtils.trimTrailingZeros(activity.projectInfo.borrow_interest_rate) + "%");
            activity.rateValueLabel.setText(activity.projectInfo.borrow_duration);
            // A repayment_type of "1" marks a loan counted in days, which gets the daily rate
            // caption and the day-loan tag. Any other value gets the yearly caption and the
            // month-loan tag.
            if (activity.projectInfo.repayment_type.equals("1")) {
                activity.progressLabel.setText("预期日化收益率：");
                activity.maxAmountLabel.setText("天标");
            } else {
                activity.progressLabel.setText("预期年化收益率：");
                activity.maxAmountLabel.setText("月标");
            }
            // The bonus row shows only when new_year is 1 and both temp_time and rate_string are
            // present.
            if (activity.projectInfo.new_year == 1) {
                // The bonus texts come from the activity's investDetail, not from projectInfo.
                if (activity.investDetail.temp_time != null && activity.investDetail.rate_string != null) {
                    activity.rowView.setVisibility(View.VISIBLE);
                    activity.detailView.setVisibility(View.VISIBLE);
                    activity.hintView.setText("感谢您陪伴示例平台走过" + activity.investDetail.temp_time + "，为您投标加"
                            + activity.investDetail.rate_string + "%年化奖励");
                }
            }
            
        } else {
            ToastUtils.showToast(info.message);
            activity.showErrorLayout();
        }
    }



}
