/*
 * Provides JSON helpers built on a shared Gson and on org.json. They split a response envelope
 * into status, message and data, parse text into typed objects, and read a single field as a
 * string.
 */
package com.wellarel.android.utils;

import com.google.gson.Gson;
import com.wellarel.android.net.ResponseData;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	private static Gson gson = new Gson();

	public static final ResponseData parseResponse(JSONObject json) {
		ResponseData data = new ResponseData();
		try {
			data.status = json.getInt("status");
			data.message = json.getString("message");
			// Fields are filled in order, so a missing "message" leaves status set while message
			// and resultStr keep their defaults. Only JSONException is caught.
			data.resultStr = json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Unlike GsonUtils.fromJsonSafe, this throws on malformed input.
	 */
	public static <T> T parseJson(String json, Class<T> object) {
		return gson.fromJson(json, object);
	}

	public static <T> T parseJsonType(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static final String getJsonField(String jsonstr, String jsonField) {
		// Stays "" when the text is not a JSON object or lacks the field.
		String retText = "";
		try {
			JSONObject page = new JSONObject(jsonstr);
			retText = page.getString(jsonField);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return retText;
	}

}
