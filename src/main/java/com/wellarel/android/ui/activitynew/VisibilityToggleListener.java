/*
 * Shows PersonTixianActivity's agreement layout while the toggle is checked and hides it when
 * unchecked. Unlike FeeToggleListener, it triggers no withdraw check.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.CompoundButton;

class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PersonTixianActivity activity;

    VisibilityToggleListener(PersonTixianActivity personTixianActivity) {
        this.activity = personTixianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // GONE rather than INVISIBLE also frees the layout's space.
            this.activity.agreementLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.agreementLayout.setVisibility(View.GONE);
        }
    }
}
