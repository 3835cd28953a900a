/*
 * Static read and write helpers over one private SharedPreferences file named PREFERENCE_NAME.
 * Each call fetches the file again through prefs, and each write commits immediately, so a later
 * get sees the value without further steps.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings (first-start flag, start ad, unpacked web bundle version), all in one
 * SharedPreferences file of the application.
 */
public class PreferenceUtil {

	public static final String PREFERENCE_NAME = "app_settings";

	private static SharedPreferences prefs(Context context) {
		// Uses the application context, so a call from any activity or service opens the same
		// file.
		return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is dropped here.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
