/*
 * Starts the SdkManager flow with the given parameters. The activity fills two argument slots, and
 * a MoneyChangeCallback is bound to it.
 */
package com.wellarel.android.utils;

import android.app.Activity;

import com.torsazo.sdk.SdkManager;

import java.util.Map;

public class SdkLauncher {
	
	public static void launchSdk(Activity activity, Map<String, String> parameters) {
		SdkManager.getInstance().launch(parameters, activity, activity, new MoneyChangeCallback(activity));
	}
}
