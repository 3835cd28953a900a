/*
 * Logs the action of each broadcast it receives, and logs one more line when the "reason" extra
 * equals "homekey"; it changes no state.
 */
package com.wellarel.android.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.log.LogUtil;

public class HomeKeyReceiver extends  BroadcastReceiver {
	 
	    @Override
	    public void onReceive(android.content.Context context, Intent intent){
	        LogUtil.debug("action", "监听到的"+intent.getAction());
	        String reason = intent.getStringExtra("reason");
	        // Comparing from the literal side means a missing reason extra (null) does not throw.
	        if ("homekey".equals(reason))
	        {
	        	LogUtil.debug("jianting", "home键监听");
	        }
	    }
}
