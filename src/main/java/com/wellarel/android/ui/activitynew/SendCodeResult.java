package com.wellarel.android.ui.activitynew;

/**
 * Send-code reply; SendCodeResponseListener2 copies phone into the code input.
 */
public class SendCodeResult {
	public String phone;
}
