// Stand-in for the Tencent SDK's JSON helper (com.tencent.sdkutil), written from the app's own calls.
package com.tencent.sdkutil;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses a response text into a JSON object. */
public class JsonUtil {
    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
