/*
 * Delayed task that ends the pull-to-refresh state, reaching the fragment's pullWebView through
 * the listener's owner field.
 */
package com.wellarel.android.ui.fragmentnew;

class HealthRefreshCompleteRunnable implements Runnable {
    final HealthRefreshListener owner;

    HealthRefreshCompleteRunnable(HealthRefreshListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.pullWebView.onRefreshComplete();
    }
}
