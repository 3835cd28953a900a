/*
 * Counts FindActivity.mode down once per second on a background thread, sending handler message 1
 * after each tick and message 2 when done.
 */
package com.wellarel.android.ui.activity;

class FindCountdownThread extends Thread {

    final FindCodeResponseListener listener;

    FindCountdownThread(FindCodeResponseListener listener) {
        this.listener = listener;

    }

    @Override
    public void run() {

        // Starting from 60, this loops 59 times and leaves mode at 1. An interrupted sleep skips
        // that decrement but still sends message 1.
        while (listener.activity.mode > 1) {
            try {
                Thread.sleep(1000);
                listener.activity.mode--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            listener.activity.handler.sendEmptyMessage(1);
        }
        listener.activity.handler.sendEmptyMessage(2);
    }
}
