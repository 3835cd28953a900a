/*
 * Moves the highlight in RechargeActivity's payment list to the tapped row. The previous row is
 * unmarked before the new one is marked.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivity activity;

    RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Tapping the row that is already selected changes nothing.
        if (activity.selectedPaymentIndex != i) {
            activity.updatePaymentItem(activity.selectedPaymentIndex, false);
            activity.selectedPaymentIndex = i;
            activity.updatePaymentItem(activity.selectedPaymentIndex, true);
        }
    }
}
