/*
 * Builds a key=value string joined by '&' from a map. Keys are sorted case-insensitively, the
 * 'sign' key is left out, and values that are null, empty or print as 'null' are dropped.
 */
package com.wellarel.android.crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QueryStringBuilder {

	public static String buildQueryString(HashMap<String, Object> requestObj) {
		StringBuffer strBuilder = new StringBuffer();
		Iterator<String> it = requestObj.keySet().iterator();
		List<String> queryKeys = new ArrayList<String>();

		while (it.hasNext()) {
			queryKeys.add(it.next());
		}
		// sort the query keys
		Collections.sort(queryKeys, String.CASE_INSENSITIVE_ORDER);

		for (int i = 0; i < queryKeys.size(); i++) {
			String key = queryKeys.get(i);
			if (!"sign".equals(key)) {
				String value = String.valueOf(requestObj.get(key));

				if (!isNullOrEmpty(value)) {
					// A skipped key still leaves the index above 0, so a leading '&' can appear.
					// With {a=null, b=1} this gives '&b=1', which is trimmed below to 'b=1'.
					String prefix = (i == 0) ? "" : "&";
					strBuilder.append(prefix + key + "=" + value);
				}
			}
		}
		String str = strBuilder.toString();
		if (str.startsWith("&")) {
			str = str.replaceFirst("&", "");
		}
		return str;
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.equalsIgnoreCase("null") || str.equals("");
	}
}
