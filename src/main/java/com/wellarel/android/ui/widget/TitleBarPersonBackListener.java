package com.wellarel.android.ui.widget;

/**
 * Lets a screen intercept TitleBarPerson's back button, in place of its per-activity fallbacks.
 */
public interface TitleBarPersonBackListener {
	/**
	 * 返回事件。
	 * @return 返回true关闭当前界面，反之不关闭。
	 */
	public boolean onBackPressed();
}
