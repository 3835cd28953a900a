package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the owning HealthFragment on every broadcast it gets, whatever the intent holds.
 */
class HealthReceiver extends BroadcastReceiver {
	final HealthFragment owner;

	HealthReceiver(HealthFragment paramHealthFragment) {
		this.owner = paramHealthFragment;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		this.owner.reload();
	}

}
