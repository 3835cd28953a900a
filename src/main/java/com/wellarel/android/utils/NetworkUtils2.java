/*
 * Reports whether the device currently has an active network that is connected.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellarel.android.ui.RJSApplication;

public class NetworkUtils2 {
	/**
	 * Looked up once when the class loads, so RJSApplication's context must already exist before
	 * first use.
	 */
	private static ConnectivityManager connectivityManager = (ConnectivityManager) RJSApplication.getAppContext().getSystemService(
			Context.CONNECTIVITY_SERVICE);

	public static boolean isNetworkConnected() {
		NetworkInfo networkInfo = null;

		if (connectivityManager != null) {
			networkInfo = connectivityManager.getActiveNetworkInfo();
		}

		// No active network gives false rather than an exception.
		return networkInfo != null && networkInfo.isConnected();
	}
}
