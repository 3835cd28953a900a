/*
 * Turns a PayOrder into the two texts the pay flow needs, using one shared Gson: sortParam builds
 * the text to be signed, and toJSONString gives the full order once setSign has filled in the
 * sign. string2JSON reads the payer's answer without throwing, and the showDialog pair shows a
 * one-button message.
 */
package com.wellarel.android.lianlian;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of the pay hand-off: the order as text for signing and for the payer, the
 * payer's answer as JSON, and the message dialogs around it.
 */
public class BaseHelper {

	private static final Gson gson = new Gson();

	/**
	 * The order's fields sorted by name as "name=value" joined with "&", leaving out empty
	 * fields and the sign itself: the text the server signs.
	 */
	public static String sortParam(PayOrder order) {
		// By default Gson writes only non-null fields, so unset PayOrder fields never reach the
		// loop; the isJsonNull check is there for any that do.
		JsonObject json = gson.toJsonTree(order).getAsJsonObject();
		// A TreeMap keeps keys in natural String order, which gives the sorted field order; for
		// example, acct_name comes before busi_partner.
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
			if (entry.getValue().isJsonNull() || "sign".equals(entry.getKey())) {
				continue;
			}
			String value = entry.getValue().getAsString();
			// Only values with at least one character are kept.
			if (value.length() > 0) {
				sorted.put(entry.getKey(), value);
			}
		}
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			// The separator goes before every pair except the first, so three fields give
			// a=1&b=2&c=3 with no leading or trailing &.
			if (content.length() > 0) {
				content.append('&');
			}
			content.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return content.toString();
	}

	/**
	 * The order, sign included, as the JSON text the payer takes.
	 */
	public static String toJSONString(PayOrder order) {
		// Unlike sortParam, this includes sign and sign_type.
		return gson.toJson(order);
	}

	/**
	 * Parses the payer's answer; text that is no JSON object gives an empty object.
	 */
	public static JSONObject string2JSON(String text) {
		if (text != null) {
			try {
				return new JSONObject(text);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Null text and parse failures both end here, so callers always get an object to read and
		// must check for missing keys themselves.
		return new JSONObject();
	}

	/**
	 * Shows a message with one confirm button that only closes it.
	 */
	public static void showDialog(Context context, String title, String message) {
		showDialog(context, title, message, null);
	}

	/**
	 * Shows a message with one confirm button that calls the listener.
	 */
	public static void showDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", listener)
				.show();
	}
}
