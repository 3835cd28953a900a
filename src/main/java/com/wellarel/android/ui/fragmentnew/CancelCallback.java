/*
 * Callback that ActionSheetCancelListener runs before the action sheet is dismissed.
 */
package com.wellarel.android.ui.fragmentnew;

public interface CancelCallback {
    /**
     * 用户点击取消按钮后的回调函数
     */
    public void onCancel() ;

}
