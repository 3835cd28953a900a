/*
 * Counts the fetched remaining seconds down to zero on a background thread, one decrement per
 * second. It then turns shaking off and posts message 4 so the handler shows the prize list on the
 * main thread.
 */
package com.wellarel.android.ui.listener;

class CountdownThread extends Thread {
    final TimeLeftListener activity;

    CountdownThread(TimeLeftListener timeLeftListener) {
        super();
        activity = timeLeftListener;
    }

    @Override
    public void run() {
        // An interrupt is only logged and the decrement still happens, so it shortens one wait
        // rather than stopping the count.
        while (activity.activity.timeLeft.secondsLeft > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.activity.timeLeft.secondsLeft--;
        }
        activity.activity.shakeEnabled = false;
        activity.activity.handler.sendEmptyMessage(4);
    }
}
