/*
 * Runs for LotteryDrawListener. It sleeps two seconds on its own thread, then posts message 3 to
 * the handler of the listener's activity.
 */
package com.wellarel.android.ui.listener;

/**
 * No-prize path after the draw: waits while the no-prize sound plays, then re-enables shaking.
 */
class NoPrizeThread extends Thread {

    final LotteryDrawListener listener;

    NoPrizeThread(LotteryDrawListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The pause happens here rather than on the handler's thread, so the screen keeps
            // responding while the sound plays.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 3 re-enables shaking if time remains.
        listener.activity.handler.sendEmptyMessage(3);
    }
}
