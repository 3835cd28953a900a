/*
 * Shows the agreement layout while the toggle is checked and hides it otherwise. After either
 * change, it re-runs the withdraw check on the current amount text.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.CompoundButton;

class FeeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PersonTixianActivity activity;

    FeeToggleListener(PersonTixianActivity personTixianActivity) {
        this.activity = personTixianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.activity.agreementLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.agreementLayout.setVisibility(View.GONE);
        }
        // The check runs after every toggle, checked or not, with false as its second argument.
        this.activity.checkBeforeWithdraw(this.activity.amountInput.getText().toString(), false);
    }
}
