/*
 * Runs for LotteryDrawListener. It sleeps three seconds on its own thread, then posts message 2 to
 * the handler of the listener's activity.
 */
package com.wellarel.android.ui.listener;

/**
 * Win path after the draw: leaves the prize on screen for a while, then resets the screen for the
 * next shake.
 */
class PrizeWonThread extends Thread {

    final LotteryDrawListener listener;

    PrizeWonThread(LotteryDrawListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep still sends the message, only sooner.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 2 hides the prize, restores the prompt and re-enables shaking.
        listener.activity.handler.sendEmptyMessage(2);
    }
}
