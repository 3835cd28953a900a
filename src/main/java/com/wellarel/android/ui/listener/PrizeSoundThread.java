/*
 * Plays out a miss off the main thread. After two seconds it closes the loading indicator and
 * plays sound key 3. After two more seconds it posts message 3 so the handler re-enables shaking.
 */
package com.wellarel.android.ui.listener;

class PrizeSoundThread extends Thread {

    final MediaCompletionListener activity;

    PrizeSoundThread(MediaCompletionListener mediaCompletionListener) {
        super();
        activity = mediaCompletionListener;
    }

    @Override
    public void run() {
        // Interrupts are only logged, so the thread still reaches message 3.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        activity.activity.closeLoadingProgressBar();
        activity.activity.soundPool.play((Integer) activity.activity.soundIds
                .get(3), 1, 1, 0, 0, 1);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.activity.handler.sendEmptyMessage(3);
    }
}
