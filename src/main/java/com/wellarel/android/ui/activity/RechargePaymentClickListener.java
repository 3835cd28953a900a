/*
 * Confirms the highlighted payment method on RechargeActivity. It reads it from paymentAdapter,
 * shows its name, records the index as pendingPaymentIndex and closes the popup.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.eneity.Payment;

class RechargePaymentClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargePaymentClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // This reads selectedPaymentIndex, which RechargeItemClickListener keeps current.
        activity.selectedPayment = (Payment) activity.paymentAdapter.getItem(activity.selectedPaymentIndex);

        activity.paymentNameText.setText(activity.selectedPayment.paymentName);
        activity.pendingPaymentIndex = activity.selectedPaymentIndex;
        activity.paymentPopup.dismiss();


    }
}
