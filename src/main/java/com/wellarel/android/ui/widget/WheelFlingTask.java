package com.wellarel.android.ui.widget;

/**
 * 惯性滚动任务
 * 
 */
class WheelFlingTask implements Runnable {
    private final int direction;
    final WheelView   wheel;

    WheelFlingTask(WheelView wheel, int direction) {
        this.wheel = wheel;
        this.direction = direction;
    }

    @Override
    public void run() {

        int sleepTime = 0;
        // Steps i by 10 up to five item heights, sleeping 5 ms per step. For example, itemHeight
        // 40 gives 20 steps.
        for (int i = 0; i < wheel.itemHeight * 5; i = i + 10) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            wheel.moveItemsAndRefresh(direction > 0 ? i : i * -1);
            sleepTime++;
        }
        // The fling distance is the last i used, (steps - 1) * 10, signed by direction.
        final int distance = direction > 0 ? sleepTime * 10 - 10 : sleepTime * -1 * 10 + 10;
        // Both report the selection to the listener, so they run on the handler's thread, as
        // after a touch.
        wheel.handler.post(new Runnable() {
            @Override
            public void run() {
                wheel.flingTo(distance);// 惯性滚动！
                wheel.snapToSelected();
            }
        });

    }
}
