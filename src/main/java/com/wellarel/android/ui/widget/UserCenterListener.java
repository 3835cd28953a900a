package com.wellarel.android.ui.widget;

import android.content.Intent;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.AppUtils;

/**
 * Handles the user center response for LoanDetailInfoView. The loading dialog is dismissed on both
 * outcomes.
 */
class UserCenterListener implements ResponseListener {

    final LoanDetailInfoView owner;

    UserCenterListener(LoanDetailInfoView loanDetailInfoView) {
        owner = loanDetailInfoView;
    }

    @Override
    public void onError(ResponseData responseData) {
        UserCenterListener.this.owner.hideLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        UserCenterListener.this.owner.hideLoadingDialog();

        if (responseData.isSuccess() && responseData.result != null) {
            UserCenterListener.this.owner.userCenter = (UserCenter) responseData.result;

            // With no available_money only the number is set to "0". moneyText keeps its earlier
            // text.
            if (UserCenterListener.this.owner.userCenter.available_money != null && !UserCenterListener.this.owner.userCenter.available_money.equals("")) {

                UserCenterListener.this.owner.moneyText.setText(AppUtils.getAmountUnitOf(UserCenterListener.this.owner.userCenter.available_money));
                UserCenterListener.this.owner.availableMoneyText.setText(AppUtils.formatAmount(UserCenterListener.this.owner.userCenter.available_money));
            } else {
                UserCenterListener.this.owner.availableMoneyText.setText("0");
            }

            // setPackage limits the broadcast to receivers in this app. It is sent only after a
            // successful response, and UserCenter must stay Parcelable or Serializable for
            // putExtra to accept it.
            Intent intent = new Intent("com.wellarel.android.ui.RECEIVER_GET_USER");
            intent.setPackage(UserCenterListener.this.owner.getContext().getPackageName());
            intent.putExtra("user", UserCenterListener.this.owner.userCenter);
            UserCenterListener.this.owner.getContext().sendBroadcast(intent);
        }
    }
}
