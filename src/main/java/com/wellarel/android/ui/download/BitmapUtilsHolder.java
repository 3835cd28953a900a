/*
 * Holds one BitmapUtils for the process, built from the first context passed in; later calls
 * ignore their context and return that same instance.
 */
package com.wellarel.android.ui.download;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapUtilsHolder {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
