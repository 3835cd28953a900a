/*
 * Drives an AutoScrollViewPager's automatic paging. Each what-0 message advances one page with the
 * scroller at firstScale, then switches the scroller to secondScale. It then schedules the next
 * message after interval plus the scroller's duration. The pager is held weakly, so once it has
 * been collected, messages do nothing and the cycle stops.
 */
package com.wellarel.android.ui.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * To help avoiding memory leak, define a static class to operate a
 * WeakReference
 * 
 */
class AutoScrollHandler extends Handler {
    private final WeakReference<AutoScrollViewPager> pagerRef;

    public AutoScrollHandler(AutoScrollViewPager pager) {
        pagerRef = new WeakReference<AutoScrollViewPager>(pager);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            AutoScrollViewPager pager = pagerRef.get();
            if (pager != null) {
                pager.scroller.setScale(pager.firstScale);
                pager.scrollToNext();
                pager.scroller.setScale(pager.secondScale);
                pager.scheduleNext(pager.interval + pager.scroller.getDuration());
            }
        default:
            break;
        }
    }
}
