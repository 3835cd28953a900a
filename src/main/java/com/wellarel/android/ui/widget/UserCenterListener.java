/*
 * Handles the user-center response for LoanDetailInfoView. Both outcomes dismiss the owner's
 * loading dialog. On success it stores the UserCenter in the owner, writes the available balance
 * into the owner's two money labels, and broadcasts the UserCenter to receivers inside this app.
 */
package com.wellarel.android.ui.widget;

import android.content.Intent;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.AppUtils;

class UserCenterListener implements ResponseListener {

    final LoanDetailInfoView owner;

    UserCenterListener(LoanDetailInfoView loanDetailInfoView) {
        owner = loanDetailInfoView;
    }

    @Override
    public void onError(ResponseData responseData) {
        this.owner.hideLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        this.owner.hideLoadingDialog();

        if (responseData.isSuccess() && responseData.result != null) {
            this.owner.userCenter = (UserCenter) responseData.result;

            // An empty or null balance shows "0" and leaves moneyText unchanged.
            if (this.owner.userCenter.available_money != null && !this.owner.userCenter.available_money.equals("")) {

                this.owner.moneyText.setText(AppUtils.getAmountUnitOf(this.owner.userCenter.available_money));
                this.owner.availableMoneyText.setText(AppUtils.formatAmount(this.owner.userCenter.available_money));
            } else {
                this.owner.availableMoneyText.setText("0");
            }

            Intent intent = new Intent("com.wellarel.android.ui.RECEIVER_GET_USER");
            // setPackage limits delivery to this app's own package.
            intent.setPackage(this.owner.getContext().getPackageName());
            intent.putExtra("user", this.owner.userCenter);
            this.owner.getContext().sendBroadcast(intent);
        }
    }
}
