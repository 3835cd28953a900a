/*
 * Toggles LoginActivity's password field between plain and masked text. A checked button sets
 * HideReturnsTransformationMethod, which shows the characters. An unchecked button sets
 * PasswordTransformationMethod, which masks them again.
 */
package com.wellarel.android.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity aActivity) {
        this.activity = aActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
