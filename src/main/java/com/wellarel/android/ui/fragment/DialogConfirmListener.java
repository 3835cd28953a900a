/*
 * Callback run when a dialog's confirm button is pressed.
 */
package com.wellarel.android.ui.fragment;

/**
 * 对话框确认按钮回调
 *
 */

public interface DialogConfirmListener {
    void onConfirm();
}
