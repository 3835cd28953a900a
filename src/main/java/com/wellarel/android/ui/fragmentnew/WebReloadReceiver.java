/*
 * Broadcast receiver that reloads WebFragment's page for any intent it gets; the intent and
 * context are ignored, so which broadcasts arrive depends on registration.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *  for web reloading
 */
class WebReloadReceiver extends
        BroadcastReceiver {
    final WebFragment fragment;

    WebReloadReceiver(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reload();
    }
}
