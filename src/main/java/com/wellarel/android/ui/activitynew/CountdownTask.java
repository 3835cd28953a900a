/*
 * Timer task started by WithdrawCodeListener that posts message 1 to the activity's timerHandler
 * on each tick. It cancels the timer once countdownSeconds reads 0.
 */
package com.wellarel.android.ui.activitynew;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final WithdrawCodeListener owner;

    CountdownTask(WithdrawCodeListener withdrawCodeListener) {
        this.owner = withdrawCodeListener;
    }

    @Override
    public void run() {
        // The message is sent before the zero check, so the handler gets one more tick on the run
        // that stops the timer.
        this.owner.activity.timerHandler.sendEmptyMessage(1);
        // This task only reads countdownSeconds and never changes it.
        if (this.owner.activity.countdownSeconds == 0) {
            this.owner.activity.timer.cancel();
        }
    }
}
