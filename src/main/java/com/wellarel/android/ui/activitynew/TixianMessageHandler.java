/*
 * Updates the SMS dialog on the withdraw screen from messages: what 1 ticks the countdown, 2 sets
 * the button text with 0, and 3 fills in a received code.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

class TixianMessageHandler extends Handler {
	
	final PersonTixianActivity activity;
	
	TixianMessageHandler(PersonTixianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// countdown tick
			activity.smsDialog.setSmsBtnText(activity.countdownSeconds--);
			break;
		case 2:
			// countdown finished
			activity.smsDialog.setSmsBtnText(0);
			break;
		case 3:
			// received verification code
			String code = (String) msg.obj;
			activity.smsDialog.setInputStr(code);
			break;
		}
		
	}


}
