/*
 * Shows RegisterActivity's invite-code row while the check box is checked and hides it otherwise.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

class RegisterFieldVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterFieldVisibilityListener(RegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {

            activity.inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE also gives up the row's layout space, unlike INVISIBLE.
            activity.inviteCodeLayout.setVisibility(View.GONE);
        }
    }
}
