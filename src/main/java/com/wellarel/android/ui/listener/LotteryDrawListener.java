/*
 * Receives the prize-draw reply after a shake, and both paths first close the loading indicator. A
 * win is merged into the activity's prize list and displayed, then the win sound plays and
 * PrizeWonThread starts. An error plays the other sound and starts NoPrizeThread.
 */
package com.wellarel.android.ui.listener;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

class LotteryDrawListener implements ResponseListener {
    final ShackActivity activity;

    LotteryDrawListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        // The server's no-win message is not toasted; any other error text is.
        if (!data.message.equals("没有中奖")) {
            ToastUtils.showToast(data.message);
        }
        activity.soundPool.play((Integer) activity.soundIds.get(3), 1, 1, 0, 0, 1);
        new NoPrizeThread(this).start();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            Prize prize = (Prize) data.result;
            // Each reply carries one prize, so count starts at 1 before addPrize merges it with a
            // stored prize of the same id.
            prize.count = 1;
            // The list is created lazily because addPrize iterates it and needs it non-null.
            if (activity.prizes == null) {
                activity.prizes = new ArrayList<Prize>();
            }
            activity.addPrize(prize);
            activity.showWinPrize(prize);
            activity.soundPool.play((Integer) activity.soundIds.get(2), 1, 1, 0, 0, 1);
            new PrizeWonThread(this).start();
        } else {
            ToastUtils.showToast(data.message);
        }
    }
}
