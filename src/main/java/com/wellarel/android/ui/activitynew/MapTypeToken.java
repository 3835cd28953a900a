/*
 * Gson type token for Map<String, String>, so fromJson can build a string map.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {
	final RechargeMapResponseListener owner;

	MapTypeToken(RechargeMapResponseListener owner) {
		this.owner = owner;
	}
}
