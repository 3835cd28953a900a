/*
 * Broadcast receiver that reloads the contract info each time it fires. It posts the FadadaInfo
 * request with the activity's fadadaListener, so the reply updates the contract screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.net.GenerateRequest;

class ContractRefreshReceiver extends BroadcastReceiver {
	
	final PersonContractActivity activity;
	
	ContractRefreshReceiver(PersonContractActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.goPost(activity.fadadaListener, GenerateRequest.getFadadaInfo());
	}

}
