/*
 * Stores and reads string values in one private SharedPreferences file named by PREFERENCE_NAME.
 * Writes use commit, so putPreference blocks until the value is saved. A missing key reads back as
 * an empty string.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	/**
	 * Not final, so reassigning it sends every later call to a different file.
	 */
	public static String PREFERENCE_NAME = "wellarel_webstore";

	public static void putPreference(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static String getPreference(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		String value = pref.getString(key, "");
		return value;
		
	}
	
}
