/*
 * Callback run when a CompactDialog's confirm view is tapped, just before the dialog closes.
 */
package com.wellarel.android.ui.widget;

public interface ConfirmListener {
    public void onConfirm();
}
