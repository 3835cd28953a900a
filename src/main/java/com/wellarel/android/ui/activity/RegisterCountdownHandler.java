/*
 * Runs on RegisterActivity's handler and turns countdown messages into button text. Message 1
 * shows the seconds left, and message 2 restores the label and re-enables the button.
 */
package com.wellarel.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // Reads countdown as the thread left it after its latest decrement.
                activity.sendCodeText.setText(activity.countdown + "秒后可重发");
                break;
            case 2:
                activity.sendCodeText.setText("获取验证码");
                // Re-enabling here reverses the setEnabled(false) done by
                // RegisterCodeResponseListener.
                activity.sendCodeText.setEnabled(true);
                break;
            default:
                break;
        }
    }

}
