/*
 * Passes debug, info and error messages to Android's Log only while the public enabled flag is
 * true, and returns -1 otherwise.
 */
package com.wellarel.android.log;

import android.util.Log;

/**
 * 日志工具类
 * 
 */
public class LogUtil {

	public static boolean enabled = false;

	public static int debug(String tag, String msg) {
		if (!enabled) {
			return -1;
		}

		return Log.d(tag, msg);
	}

	public static int info(String tag, String msg) {
		if (!enabled) {
			return -1;
		}
		return Log.i(tag, msg);
	}

	public static int error(String tag, String msg) {
		if (!enabled) {
			return -1;
		}

		return Log.e(tag, msg);
	}

}
