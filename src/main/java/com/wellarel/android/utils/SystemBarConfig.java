/*
 * Reads status and navigation bar sizes once, at construction, from the platform's own "android"
 * dimension and bool resources looked up by name. Any value missing on the device comes back as 0
 * or false. Results are exposed through package-private getters. Whether a navigation bar exists
 * decides whether its sizes are read at all, and the emulator setting in SystemBarTint can
 * override that decision.
 */
package com.wellarel.android.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Sizes of the system bars of an activity's window, read from the platform's dimension
 * resources, for the tint views of SystemBarTint.
 */
class SystemBarConfig {

	private final int statusBarHeight;
	private final boolean hasNavigationBar;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean navigationAtBottom;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DisplayMetrics dm = res.getDisplayMetrics();
		// Example: 1080 x 1920 px at density 3 gives 360 dp, below the 600 dp tablet threshold.
		float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
		statusBarHeight = dimension(res, "status_bar_height");
		hasNavigationBar = deviceHasNavigationBar(res);
		// Without a navigation bar, both navigation sizes stay 0, so callers can add them without
		// checking.
		navigationBarHeight = hasNavigationBar ? dimension(res,
				portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? dimension(res, "navigation_bar_width") : 0;
		// Tablets and portrait phones keep the navigation bar at the bottom; landscape phones
		// move it to the right side.
		navigationAtBottom = smallestWidthDp >= 600 || portrait;
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 when the resource does not exist, so unknown names give a size
		// of 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	private static boolean deviceHasNavigationBar(Resources res) {
		// Below API 19 the device is treated as having no navigation bar at all.
		if (Build.VERSION.SDK_INT < 19) {
			return false;
		}
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean show = id > 0 && res.getBoolean(id);
		// An emulator states its hardware keys in qemu.hw.mainkeys: "1" means keys, no bar.
		if ("1".equals(SystemBarTint.emulatorMainKeys)) {
			show = false;
		} else if ("0".equals(SystemBarTint.emulatorMainKeys)) {
			show = true;
		}
		return show;
	}

	boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}
}
