/*
 * Receives broadcasts for the invest detail screen. RECEIVER_UPDATE requests the detail for the
 * activity's investId again and sends the reply to InvestDetailRefreshListener. RECEIVER_GET_USER
 * replaces the activity's userCenter with the serialized "user" extra. Any other action is
 * ignored.
 */
package com.wellarel.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;

class InvestDetailReceiver extends BroadcastReceiver {
	
final InvestDetailActivity activity;
	
	InvestDetailReceiver(InvestDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.wellarel.android.ui.RECEIVER_UPDATE".equals(intent.getAction())) {
			// The refresh listener is given this receiver and reaches the activity through it.
			this.activity.goPost(new InvestDetailRefreshListener(this), GenerateRequest.getInvestDetailRequest(this.activity.investId));
		} else if ("com.wellarel.android.ui.RECEIVER_GET_USER".equals(intent.getAction())) {
			UserCenter user = (UserCenter) intent.getSerializableExtra("user");
			// This user is what the recharge and experience listeners later pass on as "user".
			this.activity.userCenter = user;
		}
	}

}
