/*
 * Broadcast receiver tied to a HealthFragment that reloads the fragment on every broadcast it
 * gets, ignoring the intent's contents.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HealthReceiver extends BroadcastReceiver {
	final HealthFragment owner;

	HealthReceiver(HealthFragment fragment) {
		this.owner = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		this.owner.reload();
	}

}
