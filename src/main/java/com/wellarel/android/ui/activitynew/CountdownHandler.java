/*
 * Updates the get-code button on the handler's thread during the SMS countdown. Message 1 shows
 * the underlined resend label with the seconds left in pendingType. Message 2 restores the
 * get-code label and re-enables the button.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class CountdownHandler extends Handler {

	final MyBankCardAddActivity activity;

	CountdownHandler(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 :
				activity.getSmsCodeButton.setText(Html
						.fromHtml("<u>重新发送</u>(" + activity.pendingType + ")"));
				break;
			case 2 :
				activity.getSmsCodeButton.setText(Html.fromHtml("<u>获取验证码</u>"));
				activity.getSmsCodeButton.setEnabled(true);
				break;
		}
	}
}
