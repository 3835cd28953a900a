/*
 * Reacts to screen broadcasts. On screen-on it logs and launches GeneratorActivity; screen-off is
 * matched but does nothing.
 */
package com.wellarel.android.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.activity.GeneratorActivity;

public class PowerReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
            //亮屏     
        	LogUtil.debug("PowerReceiver", "屏幕开启");
        	Intent i = new Intent(context, GeneratorActivity.class);
        	// A receiver's context has no activity task, so startActivity needs NEW_TASK here.
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须
			context.startActivity(i);
        }
      if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){  
            //息屏   
        }     
    }
}
