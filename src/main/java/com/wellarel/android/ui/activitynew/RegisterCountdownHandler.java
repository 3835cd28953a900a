/*
 * Screen side of the registration code countdown. RegisterCountdownThread posts messages 1 and 2,
 * and this handler updates the activity's getCodeButton, reading the seconds left from the
 * activity's countdownSeconds field, which the thread lowers.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;

class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Message 1 shows the remaining seconds on the button. Message 2 restores the label and
        // re-enables the button. Other codes are ignored.
        switch (message.what) {
            case 1:
                // The count is read when the message is handled, not when it was sent, so the
                // latest value shows: 59 after the first tick.
                this.activity.getCodeButton.setText("重新获取(" + this.activity.countdownSeconds + ")");
                this.activity.getCodeButton.setBackgroundColor(RJSApplication.getResColor(R.color.register_btn));
                return;
            case 2:
                this.activity.getCodeButton.setText("获取验证码");
                this.activity.getCodeButton.setBackgroundColor(RJSApplication.getResColor(R.color.button_pike_default));
                // Re-enabling comes last, once the count is over, so the user can ask for a new
                // code.
                this.activity.getCodeButton.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
