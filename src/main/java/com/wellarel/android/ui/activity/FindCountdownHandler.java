/*
 * Updates FindActivity's get-code button from countdown messages. A message with what 1 shows the
 * remaining seconds from activity.mode, a message with what 2 restores the 「获取」 label and
 * re-enables the button, and any other code is ignored.
 */
package com.wellarel.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class FindCountdownHandler extends Handler {
    final FindActivity activity;

    FindCountdownHandler(FindActivity aActivity) {
        this.activity = aActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // mode is read when the message is handled, so the sender has to update it before
                // posting.
                this.activity.getCodeButton.setText(String.valueOf(this.activity.mode) + "秒后可重发");
                return;
            case 2:
                this.activity.getCodeButton.setText("获取");
                this.activity.getCodeButton.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
