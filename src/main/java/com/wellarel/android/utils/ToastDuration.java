package com.wellarel.android.utils;

/**
 * 
 * 类描述:吐司显示时长枚举类
 * 
 * 类名称:ToastDuration
 * 
 * 包名：com.wellarel.android.utils
 * 
 */
public enum ToastDuration {
    /**
     * 长时间吐司显示
     * */
    TOAST_DISPLAY_LONG,
    /**
     * 短暂时间吐司显示
     * */
    TOAST_DISPLAY_SHOR
}
