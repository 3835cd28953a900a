/*
 * Background timer of the registration code countdown. Once a second it lowers the activity's
 * countdownSeconds and posts message 1 to the activity's countdownHandler, then posts message 2
 * once the count reaches 1.
 */
package com.wellarel.android.ui.activitynew;

class RegisterCountdownThread extends Thread {
    final RegisterActivity activity;

    RegisterCountdownThread(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // The loop stops at 1, so from 60 it sends 59 tick messages, then message 2.
        while (this.activity.countdownSeconds > 1) {
            try {
                // An interrupted sleep skips that decrement but still sends a tick, and the loop
                // goes round again.
                Thread.sleep(1000);
                this.activity.countdownSeconds--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.countdownHandler.sendEmptyMessage(1);
        }
        this.activity.countdownHandler.sendEmptyMessage(2);
    }
}
