/*
 * Background ticker for the registration code button. It decrements RegisterActivity.countdown
 * each second, posts message 1 after every tick and posts message 2 at the end.
 */
package com.wellarel.android.ui.activity;

class RegisterCountdownThread extends Thread {

    final RegisterCodeResponseListener listener;

    RegisterCountdownThread(RegisterCodeResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Starting at 60, this sends 59 tick messages and stops with countdown at 1.
        while (listener.activity.countdown > 1) {
            try {
                Thread.sleep(1000);
                listener.activity.countdown--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            listener.activity.handler.sendEmptyMessage(1);
        }
        listener.activity.handler.sendEmptyMessage(2);
    }
}
