/*
 * Toggle handler for TixianNowFragment's password field: when checked the text is shown plainly,
 * and when unchecked it is masked again.
 */
package com.wellarel.android.ui.fragmentnew;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 *  shows or hides the password input
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final TixianNowFragment fragment;

    PasswordVisibilityListener(TixianNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both transformation methods are shared singletons from getInstance, so toggling back and
        // forth creates no new objects.
        if (isChecked) {
            fragment.edt_pwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            fragment.edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }
}
