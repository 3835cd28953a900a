/*
 * Runs when the shake sound finishes. It rewinds the player for the next shake and shows the
 * loading indicator. It then either posts a draw request answered by the activity's draw listener
 * or starts PrizeSoundThread to play out a miss.
 */
package com.wellarel.android.ui.listener;

import android.media.MediaPlayer;

import com.wellarel.android.net.GenerateRequest;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShackActivity activity;

    MediaCompletionListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer.seekTo(0);
        activity.showLoadingProgressBar();
        // 约五分之一的概率请求抽奖
        if (((int) (5 * (Math.random()))) == 1) {
            // (int)(5 * random) is evenly 0 to 4, so matching 1 happens about one time in five.
            activity.goPost(activity.drawListener,
                    GenerateRequest.postSubmit("https://www.p2p-lender.example/service/v2/Activity/getprops", null,
                            null, Prize.class));
        } else {
            new PrizeSoundThread(this).start();
        }
    }
}
