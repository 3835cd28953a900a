/*
 * Eases a WheelView's items toward rest one pixel at a time. For a signed distance, each step
 * shifts every item by one in that direction while holding the wheel's lock. After each step it
 * sends a what-1 message to the wheel's handler and sleeps 2 ms. At the end it posts
 * onItemSelected, on the handler's thread, for the first item in list order that isSelected
 * accepts.
 */
package com.wellarel.android.ui.widget;

import android.os.Message;

/**
 * 平滑归位任务
 * 
 */
class WheelSmoothScrollTask implements Runnable {
    final WheelView   wheel;
    private final int distance;

    WheelSmoothScrollTask(WheelView wheel, int distance) {
        this.wheel = wheel;
        this.distance = distance;
    }

    @Override
    public void run() {
        // The sign picks the direction; for example, −7 gives six loop steps of −1 each.
        int realDistance = distance > 0 ? distance : distance * -1;
        int loopDirection = distance > 0 ? 1 : -1;

        int i;
        // move step by step until only the remainder is left
        for (i = realDistance - 1; i > 0; i--) {
            synchronized (wheel) {
                for (WheelItem item : wheel.items) {
                    item.applyMove(1 * loopDirection);
                }
            }
            Message msg = new Message();
            msg.what = 1;
            wheel.handler.sendMessage(msg);
            try {
                Thread.sleep(2);// 平滑归位也需要小有延迟，有个过渡效果，不然会有卡顿感
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        // final step with the remaining offset
        synchronized (wheel) {
            for (WheelItem item : wheel.items) {
                item.applyMove(i * loopDirection);
            }
        }
        Message msg = new Message();
        msg.what = 1;
        wheel.handler.sendMessage(msg);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        synchronized (wheel) {
            for (WheelItem item : wheel.items) {
                if (item.isSelected()) {
                    // Copied to a final local, because the posted runnable runs later on the
                    // handler's thread, where the listener is checked for null at run time.
                    final WheelItem selected = item;
                    wheel.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (wheel.selectListener != null) {
                                wheel.selectListener.onItemSelected(selected.index, selected.text);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }
}
