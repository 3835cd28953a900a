/*
 * Parses JSON with a new Gson on each call and returns null instead of throwing when parsing
 * fails, so callers must check for null.
 */
package com.wellarel.android.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
	public static <T> T fromJsonSafe(String json, Type typeOfT) {
		Gson gson = new Gson();
		T ret = null;
		try {
			ret = gson.fromJson(json, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
