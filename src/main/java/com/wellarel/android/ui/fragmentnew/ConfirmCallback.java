/*
 * Callback that ActionSheetConfirmListener runs before the action sheet is dismissed.
 */
package com.wellarel.android.ui.fragmentnew;

public interface ConfirmCallback {
	/**
	 * 用户点击确认按钮后的回调函数
	 */
	public void onConfirm() ;

}
