/*
 * Runs the shake game's UI steps on the main thread, chosen by message code. Code 10 starts the
 * shake animations and sound, and 2 clears the shown prize and restores the prompt. Code 3 only
 * re-enables shaking, and 4 shows the final prize list. The sensor listener sends 10,
 * PrizeSoundThread sends 3 and CountdownThread sends 4.
 */
package com.wellarel.android.ui.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellarel.android.log.LogUtil;

class ShackHandler extends Handler {
    final ShackActivity activity;

    ShackHandler(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                activity.phoneImageTop.startAnimation(activity.shakeAnimTop);
                activity.phoneImageBottom.startAnimation(activity.shakeAnimBottom);
                // When playback ends, MediaCompletionListener runs and decides the draw.
                activity.mediaPlayer.start();
                //防止用户频繁触发摇一摇特效
                activity.shakeEnabled = false;
                LogUtil.info("TestSensorActivity", "检测到摇晃，执行操作！");
                break;
            case 2:
                activity.prizeImage.setVisibility(View.GONE);
                activity.statusText.setText("请摇（l\u016b）动手机");
                // enableShake does nothing once the countdown has reached zero.
                activity.enableShake();
                break;
            case 3:
                activity.enableShake();
                break;
            case 4:
                activity.showPrizeList();
            default:
                break;
        }
    }
}
