/*
 * Decrements SplashActivity.countdown every second off the main thread. It sends message 1 to
 * countdownHandler after each tick and message 2 once the loop ends.
 */
package com.wellarel.android.ui.activity;

class SplashCountdownThread extends Thread {
    final SplashActivity activity;

    SplashCountdownThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The loop stops when countdown reaches 1, so a starting value of 1 or less sends only
        // message 2.
        while (activity.countdown > 1) {
            try {
                Thread.sleep(1000);
                activity.countdown--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.countdownHandler.sendEmptyMessage(1);
        }
        activity.countdownHandler.sendEmptyMessage(2);
    }
}
