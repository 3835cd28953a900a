package com.wellarel.android.ui.activitynew;

/**
 * Send-code reply; BindAuthCodeSendListener copies phone into the code input.
 */
public class SendCodeResult {
	public String phone;
}
