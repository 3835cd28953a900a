/*
 * Switches the masking of RegisterActivity's phoneInput field when a checkbox changes. When
 * checked, the text is shown in plain form; when unchecked, it is masked as password dots.
 */
package com.wellarel.android.ui.activitynew;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordShowListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    PasswordShowListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // HideReturnsTransformationMethod displays the characters as typed, undoing the dot
            // masking.
            this.activity.phoneInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // PasswordTransformationMethod replaces each character with a dot on screen; the text
            // itself is unchanged.
            this.activity.phoneInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
