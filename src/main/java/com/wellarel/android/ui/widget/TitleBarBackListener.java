/*
 * Consulted by TitleBar's back button in place of its default navigation.
 */
package com.wellarel.android.ui.widget;

public interface TitleBarBackListener {
	/**
	 * 返回事件。
	 * @return 返回true关闭当前界面，反之不关闭。
	 */
	public boolean onBackPressed();
}
