/*
 * Inherits the hiding behaviour unchanged, so both fields clear the error by the same rule.
 */
package com.wellarel.android.ui.activity;

/**
 * Typing in the login's password field hides the error row of the last attempt, as typing in the
 * user name field does.
 */
class PasswordTextWatcher extends UsernameTextWatcher {

    PasswordTextWatcher(LoginActivity activity) {
        super(activity);
    }
}
