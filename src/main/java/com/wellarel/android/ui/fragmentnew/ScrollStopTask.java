/*
 * Runnable that ends the main fragment's pull-to-refresh state by calling onRefreshComplete when
 * it runs.
 */
package com.wellarel.android.ui.fragmentnew;

class ScrollStopTask implements Runnable {
    final MainFragment fragment;

    ScrollStopTask(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void run() {
        fragment.scroll.onRefreshComplete();
    }
}
