package com.wellarel.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import java.lang.reflect.Method;

/**
 * 
 * 类描述:沉浸式状态栏工具类
 * 
 * 类名称:SystemBarTint
 * 
 * 包名：com.wellarel.android.utils
 * 
 */
public class SystemBarTint {
    static String emulatorMainKeys = null;

    static {
        // Reads the system property through reflection on API 19 and above. Any failure leaves the
        // value null.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                emulatorMainKeys = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
                emulatorMainKeys = null;
            }
        }
    }

    final private SystemBarConfig config;
    private boolean translucentStatus;
    private boolean statusBarVisible;
    private View statusBarView;
    private boolean translucentNavBar;
    private boolean navBarVisible;
    private View navBarView;

    /**
     * Constructor.</br>
     * SystemBarTint t = new SystemBarTint(this)
     *
     * @param activity the activity
     */
    @TargetApi(19)
    public SystemBarTint(Activity activity) {

        // Either the theme attribute or the window flag turns translucency on. Below API 19 both
        // stay false and no tint views are added.
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(new int[] {
                android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation});
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNavBar = a.getBoolean(1, false);
            }
            finally {
                // Recycled in finally so the array is returned even if reading an attribute
                // throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavBar = true;
            }
        }

        // The config sees the requested flags. The navigation flag is cleared only afterwards, so
        // no navigation tint view is added on devices without a navigation bar.
        config = new SystemBarConfig(activity, translucentStatus, translucentNavBar);

        if (!config.hasNavigationBar()) {
            translucentNavBar = false;
        }

        // Tint views are added to the decor view on top of the content. They start GONE and stay
        // hidden until the matching set...Visible(true) call.
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (translucentNavBar) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With the navigation bar on the right side, the status tint stops short of it by the
        // bar's width so the two views do not overlap.
        if (translucentNavBar && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(-1728053248);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {

        navBarView = new View(context);
        LayoutParams params;

        // At the bottom it is a full-width strip of bar height. Otherwise it is a full-height
        // strip of bar width on the right.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        }
        else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(-1728053248);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Set a color tint on the status and navigation bar areas.  Use with translucent bar modes.
     *
     * @param color
     * 设置沉浸式状态栏颜色</br>
     * t.setTintColor(getResources().getColor(R.color.example))
     */
    public void setTintColor(int color) {
        // Each half does nothing when that bar has no tint view.
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /** The status bar's height: what content leaves free below a translucent, tinted bar. */
    public int getStatusBarHeight() {
        return config.getStatusBarHeight();
    }

    /**
     * Set the visibility of the status bar.  Use with translucent bar modes.
     *
     * @param visible the set status bar visibility.
     */
    public void setStatusBarVisible(boolean visible) {
        // The field is always updated. The view changes only if it was created, that is, when the
        // status bar is translucent.
        statusBarVisible = visible;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color to the status bar.  Use with translucent bar modes.
     *
     * @param color the color of the status bar.
     * 沉浸式状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Does nothing when no status tint view exists.
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Set the visibility of the navigation bar.  Use with translucent bar modes.
     *
     * @param visible the set navigation bar visibility.
     */
    public void setNavBarVisible(boolean visible) {
        navBarVisible = visible;
        if (translucentNavBar) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color to the navigation bar. Use with translucent bar modes.
     *
     * @param color the color of the navigation bar.
     */
    public void setNavBarColor(int color) {
        // Does nothing when no navigation tint view exists.
        if (translucentNavBar) {
            navBarView.setBackgroundColor(color);
        }
    }

}
