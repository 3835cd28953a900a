/*
 * Counts down every red packet on the main screen once per second. Each message with what 1 lowers
 * every scheduleTime by one, refreshes the grid, and posts the next tick 1000 ms later, so a
 * single message keeps the loop running.
 */
package com.wellarel.android.ui.hongbao;

import android.os.Handler;
import android.os.Message;

import com.wellarel.android.eneity.RedpacketModel;

class CountdownHandler extends Handler {
    final RedpacketsMain main;

    CountdownHandler(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            for (int i = 0; i < main.redpackets.size(); i++) {
                RedpacketModel temp = main.redpackets.get(i);
                long time = temp.scheduleTime;
                // Values of 1 or below become 0, so 1 and -3 both give 0 and a count never goes
                // negative.
                if (time > 1) {
                    temp.scheduleTime = time - 1;

                } else {
                    temp.scheduleTime = 0;
                }
            }

            // 刷新ui
            main.adapter.notifyDataSetChanged();
            main.handler.sendEmptyMessageDelayed(1, 1000);
            break;
        default:
            break;
        }
    }

}
