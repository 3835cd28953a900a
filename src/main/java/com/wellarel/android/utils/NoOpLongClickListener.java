/*
 * Long-click handler that returns true, which marks the event as consumed so the view starts no
 * long-press action of its own.
 */
package com.wellarel.android.utils;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
