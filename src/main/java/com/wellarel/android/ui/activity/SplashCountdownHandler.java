/*
 * Runs on SplashActivity's handler. Message 1 redraws the skip label with the remaining seconds,
 * and message 2 enters the main screen only while splashActive is true.
 */
package com.wellarel.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashCountdownHandler extends Handler {
    final SplashActivity activity;

    SplashCountdownHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                activity.skipText.setText(activity.countdown + "s 跳过");
                break;
            case 2:
                // A tap on the advert clears splashActive, so the countdown's end then does
                // nothing.
                if (activity.splashActive)
                    activity.enterMain();
                break;
            default:
                break;
        }
    }
}
