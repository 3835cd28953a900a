/*
 * Switches RegisterActivity's password field between visible and masked text as the check box
 * changes. The typed text is left untouched.
 */
package com.wellarel.android.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton

                                         compoundButton, boolean b) {
        // Checked shows the characters through HideReturnsTransformationMethod, and unchecked
        // masks them with PasswordTransformationMethod.
        if (b) {

            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {

            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
