/*
 * Switches FindActivity's new-password field between plain and masked text as a check box changes.
 * The field's content is kept; only how it is drawn changes.
 */
package com.wellarel.android.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class FindPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final FindActivity activity;

    FindPasswordVisibilityListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton

                                         compoundButton, boolean b) {
        // Checked uses HideReturnsTransformationMethod to show the text. Unchecked uses
        // PasswordTransformationMethod to mask it.
        if (b) {

            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {

            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
